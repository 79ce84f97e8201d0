/*
 * Runs a depth-first walk over the graph held by EncapsulatedGraph, entirely from the constructor,
 * which loops until the graph reports found. Each step marks the current node visited and calls
 * nextNode, which moves along the first edge to an unvisited neighbour and pushes that edge on
 * currentBranch, or pops currentBranch to step back towards the start when no such neighbour
 * exists. With an empty branch and no unvisited neighbour it falls back to connectedNode's random
 * choice. The path is printed after every step and sent once found.
 */
package buildx.hideandseek.strategy;

import buildx.hideandseek.EncapsulatedGraph;
import buildx.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.graphstream.graph.Edge;
import org.graphstream.graph.Node;

/**
 * Initial solution relies on depth-first search to try and find the correct
 * path.
 */
public final class DepthFirstSearch {

	private EncapsulatedGraph encapsulatedGraph;
	private ArrayList<Node> uniquelyVisitedNodes;
	private ArrayList<Edge> uniquelyVisitedEdges;
	
	/**
	 * Whether each node should be visited only once.
	 */
	private final boolean uniquelyVisitNodes = true;
	
	/**
	 * Stack of edges from the start to the current node; the last element is the edge used to
	 * reach the current node.
	 */
	protected ArrayList<Edge> currentBranch;
	
	protected DepthFirstSearch() {
		// Utils.debug is static, so this turns on debug output for every caller.
		Utils.debug = true;
		currentBranch = new ArrayList<Edge>();
		// Initialise all objects.
		encapsulatedGraph = new EncapsulatedGraph("Sample Player");
		uniquelyVisitedNodes = new ArrayList<Node>();
		uniquelyVisitedEdges = new ArrayList<Edge>();
		
		// Continue to search until found.
		while (!encapsulatedGraph.found()) {
			// Marking before choosing keeps nextNode from stepping forward back onto this node.
			uniquelyVisitedNodes.add(encapsulatedGraph.getCurrentNode());
			nextNode();
			System.out.println(encapsulatedGraph.getPath());
		}
		System.out.println("Found in: " + encapsulatedGraph.getCurrentNode());
		
		encapsulatedGraph.sendPath();
	}
	
	/**
	 * The boolean from moveToNewNode is returned but the constructor loop ignores it.
	 */
	protected boolean nextNode() {
		// Select the next node in depth-first search.
		ArrayList<Edge> connectedEdges;
		connectedEdges = encapsulatedGraph.edgesOfCurrentNode();
		Utils.debug("Connected Edges: " + connectedEdges);
		Edge connectedEdge = null;
		Node target = null;
		HashSet<Edge> selectedInThisSession = new HashSet<Edge>();
		
		// Traversal order follows the order edgesOfCurrentNode returns edges in.
		for (Edge edge : connectedEdges) {
			if (!uniquelyVisitedNodes.contains(edgeToTarget(edge))) {
				connectedEdge = edge;
				break;
			}
		}
		
		if (connectedEdge == null) {
			if (currentBranch.size() > 0) {
				// Go back up the branch starting with the current node.
				Utils.debug("Going back up through branch from " + encapsulatedGraph.getCurrentNode()
						+ " to " + edgeToTarget(currentBranch.get(currentBranch.size() - 1)));
				// With branch [A-B, B-C] while at C, popping B-C and taking its end opposite C
				// moves to B, leaving [A-B].
				return encapsulatedGraph.moveToNewNode(edgeToTarget(currentBranch.remove(currentBranch.size() - 1)));
			} else {
				System.err.println("Error: No backtrack branch.");
				// Reached only at the start with every neighbour already visited.
				return encapsulatedGraph.moveToNewNode(connectedNode());
			}
		}
		
		target = edgeToTarget(connectedEdge);
		Utils.debug("Target: " + target);
		
		selectedInThisSession.add(connectedEdge);
		currentBranch.add(connectedEdge);
		
		Utils.debug("Next node in DFS: " + target);
		return encapsulatedGraph.moveToNewNode(target);
	}
	
	/**
	 * Edge direction is ignored, so a directed edge can be walked backwards; null means the edge
	 * does not touch the current node.
	 */
	protected Node edgeToTarget(Edge connectedEdge) {
		if (connectedEdge.getSourceNode().equals(encapsulatedGraph.getCurrentNode()))
			return connectedEdge.getTargetNode();
		else if (connectedEdge.getTargetNode().equals(encapsulatedGraph.getCurrentNode()))
			return connectedEdge.getSourceNode();
		else
			return null;
	}
	
	/**
	 * Draws random neighbours until an unvisited one turns up, then records it as visited.
	 */
	protected Node connectedNode() {
		List<Edge> connectedEdges;
		connectedEdges = encapsulatedGraph.edgesOfCurrentNode();
		Edge connectedEdge = null;
		Node target = null;
		HashSet<Edge> selectedInThisSession = new HashSet<Edge>();
		do  {
			/**
			 * Once all edges have been searched, enter a repeat.
			 */
			if (selectedInThisSession.size() == connectedEdges.size()) {
				target = edgeToTarget(connectedEdges.get((int)(Math.random() * connectedEdges.size()))); 
				break;
			}
			
			// Pick a random connected edge.
			connectedEdge = getConnectedEdge(encapsulatedGraph.edgesOfCurrentNode());
			target = edgeToTarget(connectedEdge);
			selectedInThisSession.add(connectedEdge);
		} while (uniquelyVisitedNodes.contains(target));
		
		uniquelyVisitedNodes.add(target);
		uniquelyVisitedEdges.add(connectedEdge);
		
		return target;
	}
	
	protected Edge getConnectedEdge(List<Edge> connectedEdges) {
		// Math.random is in [0, 1), so truncation gives 0 to size-1; for example 0.74 * 4 = 2.96
		// gives index 2.
		return connectedEdges.get((int)(Math.random() * connectedEdges.size())); 
	}
	
	/**
	 * Main method - it begins here.
	 * @param args
	 * 		No need for input.
	 */
	public static void main(String[] args) {
		// All the work runs inside the constructor.
		new DepthFirstSearch();
	}
}
