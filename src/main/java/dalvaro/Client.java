package dalvaro;

import java.rmi.Naming;

import dalvaro.gui.Gui;
import dalvaro.model.Profile;
import dalvaro.server.Publisher;

//Classe que resgata o profile no registry RMI e " monta" a interface cliente

public class Client {
	
   public static void main(String[] args) {

   		Publisher publ = null; //objeto remoto - Profile no servidor
   		
   		//Sem SecurityManager 
   		System.setSecurityManager(null);
   		
   		String ipServer;
   		
   		if (args.length == 0 || args[0] == null)	ipServer = "127.0.0.1";
   		else 					ipServer = args[0];
   		
      try {      
         String name = "rmi://" + ipServer + "/Publisher"; //obter referencia do objeto remoto remoto
         publ = (Publisher) Naming.lookup(name);
         
      } catch (Exception e) {
         System.err.println("Client exception: " + e.getMessage());
         e.printStackTrace();
      }
      
      // Obter locais do profile
      Profile profile = new Profile(publ);
      
      // Interface DalvaRo
      new Gui(profile);
      
      
      // Nao chegar ao fim do run (manter program em funcionamento)
      while(true);	
   }
}
