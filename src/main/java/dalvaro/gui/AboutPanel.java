/*
 * Shows the About tab: a vertical box with a titled border holding one label that displays an
 * image loaded from the classpath resource /img/about.jpg.
 */
package dalvaro.gui;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

// Interface de Info do programa
public class AboutPanel extends JPanel {
		
	private TitledBorder title;
	/**
	 * Declared before img because field initializers run in order; swapping them would hand
	 * getImage a null URL.
	 */
	private URL imgPath = this.getClass().getResource("/img/about.jpg");
	private final Image img = Toolkit.getDefaultToolkit().getImage(imgPath);

	
	public AboutPanel () {
		
		Box b = new Box(BoxLayout.Y_AXIS);  
		title = BorderFactory.createTitledBorder("About Dalvaro");
		b.setBorder(title);
		
		b.add(new JLabel(new ImageIcon(img)));
		
		add(b);
	} 

}
