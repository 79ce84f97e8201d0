/*
 * Checks on a freshly generated graph that moveToNewNode rejects null and a node with no shared
 * edge, leaving the position and path unchanged, then accepts a neighbour and appends its id to
 * the path.
 */
package buildx.hideandseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.graphstream.graph.Node;
import org.junit.Test;

public class EncapsulatedGraphTest {

	@Test
	public void moveToNewNodeTakesANeighbourAndRefusesAnyOtherNode() {
		EncapsulatedGraph graph = new EncapsulatedGraph("Tester");
		Node start = graph.getCurrentNode();
		Node stranger = start.getGraph().nodes()
				.filter(node -> node != start && !start.hasEdgeBetween(node)).findFirst().get();
		
		assertFalse(graph.moveToNewNode(stranger));
		assertFalse(graph.moveToNewNode(null));
		assertSame(start, graph.getCurrentNode());
		assertEquals(start.getId(), graph.getPath());
		
		// getOpposite on an edge of the start node gives the node at its other end, so the target
		// is a valid neighbour.
		Node neighbour = graph.edgesOfCurrentNode().get(0).getOpposite(start);
		assertTrue(graph.moveToNewNode(neighbour));
		assertSame(neighbour, graph.getCurrentNode());
		assertEquals(start.getId() + " " + neighbour.getId(), graph.getPath());
	}
}
