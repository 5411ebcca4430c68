/*
 * Shows the categories a remote server offers and lets the user pick one. Pressing the explore
 * button asks the Profile for its remote categories and refills the table with them. Selecting a
 * row sends the category name from that row's first column to the Profile. The table, its model
 * and the Profile are the state shared between the listeners.
 */
package dalvaro.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import dalvaro.model.Profile;

public class ExploreServerPanel extends JPanel implements ActionListener {

    // Profile
    private Profile profile;

    // Layout
    JButton btExplore = new JButton("Explore Dalvaro Server");
    JButton btGet     = new JButton("Get them!");

    // Current server
    JTable remoteCategoriesTable;

    /**
     * Starts empty; the JTable builds its model from this vector and the static headers.
     */
    Vector contentTable = new Vector();
    /**
     * Shared by all instances and filled once by the static block. Its three entries set the
     * column count, and column 0 is the category name read in getCategoryAtRow.
     */
    private static final Vector titleTable = new Vector();
    static {
		 titleTable.add("Categoria");
		 titleTable.add("# of docs");
		 titleTable.add("Publisher");
    }

    public ExploreServerPanel(Profile p) {

		profile = p;

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
		btExplore.addActionListener(this);
		btGet.addActionListener(this);
		
		// Explore server panel
		JPanel serverListPanel = new JPanel();
		TitledBorder titleServerListPanel = BorderFactory.createTitledBorder("Dalvaro Server List");
		serverListPanel.setBorder(titleServerListPanel);
		serverListPanel.setLayout(new BoxLayout(serverListPanel, BoxLayout.Y_AXIS));

		// Remote Categories Table
		remoteCategoriesTable = new JTable(contentTable, titleTable);
		remoteCategoriesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Only the first two columns get a preferred width (15 for column 0, 10 for column 1); the
		// third keeps its default.
		for (int i = 0; i < 2; i++) {
			TableColumn column = remoteCategoriesTable.getColumnModel().getColumn(i);
			if (i == 0)
				 column.setPreferredWidth(15);
			else
				 column.setPreferredWidth(10);
		}

		ListSelectionModel rowSM = remoteCategoriesTable.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			 public void valueChanged(ListSelectionEvent e) {
		//Ignore extra messages.
				  if (e.getValueIsAdjusting())
						return;

				  ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				  if (!lsm.isSelectionEmpty()) {
						// Under single selection the minimum selected index is the only selected
						// row.
						int selectedRow = lsm.getMinSelectionIndex();
						getCategoryAtRow(selectedRow);
				  }
			 }
		});

		JScrollPane scrollPane = new JScrollPane(remoteCategoriesTable);

		remoteCategoriesTable.setPreferredScrollableViewportSize(
				  new Dimension(50, 100));
		serverListPanel.add(scrollPane);
		add(serverListPanel);
		setVisible(true);

		pane.add(btExplore);
		add(pane);
    }


	 // Busca o valor ao model dado o indice da linha 
    public void getCategoryAtRow(int row) {
		  TableModel tm = remoteCategoriesTable.getModel();
		  // Each row's first cell must be a String, or this cast throws.
		  String name = (String)tm.getValueAt(row, 0);

		  // Categoria remota
		  profile.getRemoteCategory( name );
		  
		  System.out.println("getCategoryAtRow, name: "+name);

    }
    
    // Apresentar categorias remotas no painel 'Explore Jhar...'
    private void buildTableRows(Vector remoteCategories) {
	  
	  // The JTable(Vector, Vector) constructor creates a DefaultTableModel, so this cast holds.
	  // Rows are then removed from the last index down, so removing one never shifts a row still
	  // to be removed.
	  DefaultTableModel model = (DefaultTableModel)remoteCategoriesTable.getModel();
	  // Remover conteudo
	  for (int i = model.getRowCount() - 1; i >= 0; i--)
	  	model.removeRow(i);
	
	  Vector tuple;
	  for (Iterator remoteCategoriesIt = remoteCategories.iterator(); remoteCategoriesIt.hasNext(); ) { 
		  // Each element must itself be a Vector holding one row's cells, in the header order.
		  tuple = (Vector)remoteCategoriesIt.next();
		  model.addRow(tuple);
	  }

	  remoteCategoriesTable.revalidate();
	  remoteCategoriesTable.repaint();
	  
    }
    
    // ActionListener
    public void actionPerformed(ActionEvent act) {
		
	  Object source = act.getSource();
	  
	  // The two buttons are told apart by reference, since both share this listener.
	  if (source == btExplore) {
		// Remote categories
		Vector remoteCategories =  profile.getRemoteCategories();
	  	// Adicionar ao painel
	  	buildTableRows( remoteCategories );
	  	
	  } else if (source == btGet) {
	  		// This branch only prints messages and does not touch the table.
	  		System.out.println("Getting remote categories from dalvaro server");
	  		System.out.println("Please wait..... ");
	  	
	  }
		  
	  repaint();
    }

}
