/*
 * Categorize tab: a vertical titled box with a fixed label, a URL field, an image from
 * /img/categorize.jpg and a button. The only behaviour is in the inner listener, which passes the
 * field's current text to Profile.categorize on each click; the profile does the categorizing
 * itself.
 */
package dalvaro.gui;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import dalvaro.model.Profile;

// Categorize Panel 
// Painel com interface de introducao do url para categorizar

public class CategorizePanel extends JPanel {

	private TitledBorder title;
	private JLabel url = new JLabel("Unknown url");
	private JTextField urlTextField = new JTextField("http://");
	private final JButton btCategorizeUrl = new JButton("Categorize it!");

	/**
	 * Must stay above img: field initializers run top to bottom, and img needs this URL already
	 * set.
	 */
	private URL imgPath = this.getClass().getResource("/img/categorize.jpg");
	private final Image img = Toolkit.getDefaultToolkit().getImage(imgPath);

	public CategorizePanel(Profile p) {
		Box b = new Box(BoxLayout.Y_AXIS);  //cenas so como uma coluna
		title = BorderFactory.createTitledBorder("Categorize");
		btCategorizeUrl.addActionListener(new BtListener(p));
		b.setBorder(title);
		b.add(url);
		b.add(urlTextField);
		b.add(new JLabel(new ImageIcon(img)));
		b.add(btCategorizeUrl);
		add(b);
	}


	// Inner listener
	class BtListener implements ActionListener {
		private Profile p;

		BtListener(Profile p) {
			this.p = p;
		}

		public void actionPerformed(ActionEvent e) {
			p.categorize(urlTextField.getText());
		}
	}
}
