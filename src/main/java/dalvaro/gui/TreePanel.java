/*
 * Shows a profile as a three-level Swing tree: the profile owner at the root, category ids beneath
 * it, and document URLs beneath each category. Selecting a node opens a popup menu for that level.
 * The selection records the category id, and the document URL where there is one, in a shared
 * CategoryListener. The menu items then act on the profile with those ids. Each profile
 * notification rebuilds the whole tree, and the Save and Publish buttons pass straight through to
 * the profile.
 */
package dalvaro.gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import dalvaro.model.AbstractDocument;
import dalvaro.model.Category;
import dalvaro.model.ImmutableDocumentIf;
import dalvaro.model.Profile;

public class TreePanel extends JPanel implements Observer {
	private Profile profile;
	/**
	 * Root node of the current tree; createTree replaces it, along with the JTree, on every
	 * rebuild.
	 */
	private DefaultMutableTreeNode top;
	private JButton btSave = new JButton("Save");
	private JButton btPublish = new JButton("Publish");
	private final JPopupMenu popupRoot;
	private final JMenuItem addCategoryItem = new JMenuItem("Add a category");
	private final JPopupMenu popupCategory;
	private final JMenuItem removeCategoryItem = new JMenuItem("Remove this category");
	private final JMenuItem detailsCategoryItem = new JMenuItem("Show details for this category");
	private final JMenuItem addDocumentToCategoryItem = new JMenuItem("Add a document");
	private final JPopupMenu popupDocument;
	private final JMenuItem detailsDocumentItem = new JMenuItem("Show details for this document");
	private final JMenuItem removeDocumentItem = new JMenuItem("Remove this document");
	private final JTextField currentSelectionField;
	
	private JTree tree;
	private JScrollPane treeView = new JScrollPane();
	/**
	 * One instance serves every popup item, so the ids it holds are the ones stored by the most
	 * recent node selection.
	 */
	private CategoryListener categoryListener;
	
	public TreePanel(Profile profile) {
		this.profile = profile;
		// Registering here lets update rebuild the tree whenever the profile notifies its
		// observers.
		this.profile.addObserver(this);
		categoryListener = new CategoryListener(this.profile);
		
		//Add popup menu for the root
		popupRoot = new JPopupMenu();
		addCategoryItem.addActionListener(categoryListener);
		popupRoot.add(addCategoryItem);
		
		//Add popup menu for categories
		popupCategory = new JPopupMenu();
		addDocumentToCategoryItem.addActionListener(categoryListener);
		removeCategoryItem.addActionListener(categoryListener);
		detailsCategoryItem.addActionListener(categoryListener);
		popupCategory.add(addDocumentToCategoryItem);
		popupCategory.add(detailsCategoryItem);
		popupCategory.add(removeCategoryItem);
		
		//Add popup menu for documents
		popupDocument = new JPopupMenu();
		removeDocumentItem.addActionListener(categoryListener);
		detailsDocumentItem.addActionListener(categoryListener);
		popupDocument.add(detailsDocumentItem);
		popupDocument.add(removeDocumentItem);
		
		
		// Components stack vertically: selection field, scrollable tree, then the row of buttons.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		createTree();
		currentSelectionField = new JTextField("Current Selection:");
		add(currentSelectionField);
		add(treeView);
		
		JPanel btPanel = new JPanel();
		btPanel.setLayout(new BoxLayout(btPanel, BoxLayout.X_AXIS));
		ButtonListener btListener = new ButtonListener();
		btSave.addActionListener(btListener);
		btPanel.add(btSave);
		btPublish.addActionListener(btListener);
		btPanel.add(btPublish);
		add(btPanel);
	}
	
	/**
	 * Builds a brand-new root and JTree and swaps it into the existing scroll pane, so each call
	 * discards the previous tree and its selection.
	 */
	private void createTree() {
		//create the Tree
		top = new DefaultMutableTreeNode(profile.getOwner());
		createNodes(top);
		tree = new JTree(top);
		// Single selection lets the listener treat getLastSelectedPathComponent as the one
		// selected node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(new NodeSelectionListener());
		treeView.setViewportView(tree);
	}
	
	/**
	 * Builds exactly two levels under the root; NodeSelectionListener relies on this depth (path
	 * count 1, 2 or 3) to tell root, category and document apart.
	 */
	private void createNodes(DefaultMutableTreeNode top) {
		DefaultMutableTreeNode catNode = null;
		DefaultMutableTreeNode docNode = null;
		Iterator categories = profile.getCategories().iterator();
		while (categories.hasNext()) {
			Category cat = (Category)categories.next();
			// Category nodes carry the category id and document nodes carry the URL; both are read
			// back as Strings when selected.
			catNode = new DefaultMutableTreeNode(cat.getId());
			top.add(catNode);
			if (cat.getDocuments().size() != 0) {
				Set docs = cat.getDocuments();
				Iterator docsIt = docs.iterator();
				while (docsIt.hasNext()) {
					AbstractDocument ad = (AbstractDocument)docsIt.next();
					docNode = new DefaultMutableTreeNode(ad.getUrl());
					catNode.add(docNode);
				}
			}
		}
	}
	
	/**
	 * Opens a popup on any selection change, not only on a right click, anchored at the selected
	 * node.
	 */
	class NodeSelectionListener implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent e) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
			// No node is selected when the selection has been cleared, so there is nothing to
			// show.
			if (node == null) return;
		
			String nodeInfo = (String)node.getUserObject();
			TreePath path = e.getPath();
			TreePath[] selection = tree.getSelectionPaths();
			if (path==null) return;
			// Makes the event's path the single selected path if it is not already among the
			// selected paths.
			if (selection==null) tree.setSelectionPath(path);
			else if (!Arrays.asList(selection).contains(path))
				tree.setSelectionPath(path);

			// The popup appears at the top-left corner of the node's on-screen bounds.
			Rectangle rect = tree.getPathBounds(path);
			int x = (int)rect.getX();
			int y = (int)rect.getY();

			if (path.getPathCount()==1)
				popupRoot.show(tree,x,y);
			else if (path.getPathCount()==2) {
				currentSelectionField.setText("Category: "+nodeInfo);
				// The category id must be stored before any category menu item fires, because
				// actionPerformed reads idCat.
				categoryListener.setCategory(nodeInfo);
				popupCategory.show(tree,x,y);
			}
			else if (path.getPathCount()==3) {
				currentSelectionField.setText("Document: "+nodeInfo);
				popupDocument.show(tree,x,y);
				// A document node's parent holds its category id. Selecting a URL under category
				// "news" stores idCat "news" and idDoc set to that URL.
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
				categoryListener.setCategory((String)parent.getUserObject());
				categoryListener.setDocument(nodeInfo);
			}
		}
	}
	
	//listens to the profile
	public void update(Observable o, Object arg) {
		// Rebuilds the whole tree from the profile, ignoring which object changed and what was
		// passed.
		createTree();
	}
	
	/**
	 * Dispatches on the clicked menu item, using the category and document ids last stored by
	 * NodeSelectionListener.
	 */
	class CategoryListener implements ActionListener {
		Profile p;
		/**
		 * Both stay null until a category or document node has been selected.
		 */
		String idCat;
		String idDoc;
		
		CategoryListener(Profile p) {
			this.p = p;
		}
		
		public void setCategory(String idCat) {
			this.idCat = idCat;
		}
		
		public void setDocument(String idDoc) {
			this.idDoc = idDoc;
		}
		
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == addDocumentToCategoryItem) {
				AddDocumentFrame addDocumentFrame = new AddDocumentFrame(p, idCat);	
				addDocumentFrame.show();
			}
			else if (e.getSource() == removeCategoryItem) {
				profile.removeCategory(idCat);
			}
			else if (e.getSource() == removeDocumentItem) {
				profile.removeDocumentFromCategory(idDoc, idCat);
			}
			else if (e.getSource() == addCategoryItem) {
				AddCategoryFrame addCategoryFrame = new AddCategoryFrame(p);	
				addCategoryFrame.show();
			}
			else if (e.getSource() == detailsCategoryItem) {
				Category cat = (Category)p.getCategory(idCat);
				StringBuffer details = new StringBuffer("Category: ").append(cat.getId()).append("\n\nDocuments:");
				Iterator docsIt = cat.getDocuments().iterator();
				while (docsIt.hasNext())
					details.append("\n").append(((ImmutableDocumentIf)docsIt.next()).getUrl());
				// Each presence-map entry is printed through its toString, one per line.
				details.append("\n\nTerms (presence):").append(lines(cat.getPresence().entrySet()));
				showDetails(details);
			}
			else if (e.getSource() == detailsDocumentItem) {
				// Shows one dialog for each document in the category whose URL equals idDoc, and
				// none if no URL matches.
				Iterator docsIt = p.getCategory(idCat).getDocuments().iterator();
				while (docsIt.hasNext()) {
					ImmutableDocumentIf doc = (ImmutableDocumentIf)docsIt.next();
					if (doc.getUrl().equals(idDoc))
						showDetails(new StringBuffer("Document: ").append(doc.getUrl())
								.append("\n\nHyperlinks:").append(lines(doc.getHyperlinks()))
								.append("\n\nTokens:").append(lines(doc.getTokens())));
				}
			}
		}
		
		// one element a line
		private String lines(Collection c) {
			// Puts a newline before each element, so [a, b] gives "\na\nb" and an empty collection
			// gives "".
			StringBuffer sb = new StringBuffer();
			Iterator it = c.iterator();
			while (it.hasNext())
				sb.append("\n").append(it.next());
			return sb.toString();
		}
		
		private void showDetails(StringBuffer details) {
			// A read-only 20-row by 40-column text area inside a scroll pane, so long detail lists
			// remain readable in the dialog.
			JTextArea text = new JTextArea(details.toString(), 20, 40);
			text.setEditable(false);
			JOptionPane.showMessageDialog(TreePanel.this, new JScrollPane(text), "DalvaroSX: details", JOptionPane.PLAIN_MESSAGE);
		}
	}
	
	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == btSave)
				profile.save();
			else if (e.getSource() == btPublish)
				profile.publish(); 
		}
	}
}
