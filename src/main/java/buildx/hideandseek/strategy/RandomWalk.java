package buildx.hideandseek.strategy;

import buildx.hideandseek.EncapsulatedGraph;

import java.util.ArrayList;

import org.graphstream.graph.Edge;
import org.graphstream.graph.Node;

/**
 * RandomWalk strategy
 */
public final class RandomWalk
{
	private EncapsulatedGraph graph;

	protected RandomWalk()
	{
		graph = new EncapsulatedGraph("Sample Player");
		while (!graph.found())
		{
			// Move along a random edge of the current node.
			final ArrayList<Edge> connectedEdges = graph.edgesOfCurrentNode();
			graph.moveToNewNode(edgeToTarget(connectedEdges.get((int) (Math.random() * connectedEdges.size()))));
			System.out.println(graph.getPath());
		}
		System.out.println("Found in: " + graph.getCurrentNode());

		graph.sendPath();
	}

	/**
	 * Returns the node at the other end of the edge from the current node, or null if the edge is
	 * not connected to the current node.
	 */
	protected Node edgeToTarget(final Edge connectedEdge)
	{
		// Source end is checked first, so a self-loop edge yields the current node itself;
		// otherwise whichever end is not current is returned.
		if (connectedEdge.getSourceNode().equals(graph.getCurrentNode()))
		{
			return connectedEdge.getTargetNode();
		}
		else if (connectedEdge.getTargetNode().equals(graph.getCurrentNode()))
		{
			return connectedEdge.getSourceNode();
		}
		// Callers get null when neither end is the current node.
		return null;
	}

	/**
	 * Main.
	 *
	 * @param args Command line parameters
	 */
	public static void main(final String[] args)
	{
		new RandomWalk();

	}

}
