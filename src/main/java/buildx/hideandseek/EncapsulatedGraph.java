package buildx.hideandseek;

import java.util.ArrayList;
import java.util.Random;
import java.util.stream.Collectors;

import org.graphstream.algorithm.generator.BarabasiAlbertGenerator;
import org.graphstream.algorithm.generator.Generator;
import org.graphstream.graph.Edge;
import org.graphstream.graph.Graph;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.SingleGraph;

/**
 * The game graph, with the seeker's position on it, the hider's node and the
 * path the seeker has taken.
 */
public final class EncapsulatedGraph {

	/**
	 * Generator steps; each adds one node to the connected graph.
	 */
	private static final int STEPS = 30;

	private final String name;
	private final Node hiderNode;
	private Node currentNode;
	private final ArrayList<String> path;
	
	public EncapsulatedGraph(String name) {
		this.name = name;
		Graph graph = new SingleGraph("HideAndSeek");
		// Preferential attachment with up to two links per new node, so every node stays reachable
		// from the start.
		Generator generator = new BarabasiAlbertGenerator(2);
		generator.addSink(graph);
		generator.begin();
		for (int i = 0; i < STEPS; i++)
			generator.nextEvents();
		generator.end();
		
		Random random = new Random();
		// Start and hider are drawn independently and may be the same node, so found() can hold
		// before any move.
		currentNode = graph.getNode(random.nextInt(graph.getNodeCount()));
		hiderNode = graph.getNode(random.nextInt(graph.getNodeCount()));
		path = new ArrayList<String>();
		// The path always begins with the start node, even if no move follows.
		path.add(currentNode.getId());
	}
	
	public Node getCurrentNode() {
		return currentNode;
	}
	
	/**
	 * The edges that touch the current node.
	 */
	public ArrayList<Edge> edgesOfCurrentNode() {
		return currentNode.edges().collect(Collectors.toCollection(ArrayList::new));
	}
	
	/**
	 * Whether the seeker stands on the hider's node.
	 */
	public boolean found() {
		return currentNode.equals(hiderNode);
	}
	
	/**
	 * Move along an edge of the current node to the target.
	 * @param target
	 * 		A neighbour of the current node.
	 * @return
	 * 		False, with nothing moved, when no edge joins the target to the current node.
	 */
	public boolean moveToNewNode(Node target) {
		// Null is refused before the edge test, and a refused move leaves the path unchanged.
		if (target == null || !currentNode.hasEdgeBetween(target))
			return false;
		currentNode = target;
		path.add(target.getId());
		return true;
	}
	
	/**
	 * The ids of the nodes visited so far, start first.
	 */
	public String getPath() {
		return String.join(" ", path);
	}
	
	/**
	 * Upload the player name and the path to the hide and seek server.
	 */
	public void sendPath() {
		// Each upload opens a new connection.
		new BuildXConnection().sendPath(name, getPath());
	}
}
