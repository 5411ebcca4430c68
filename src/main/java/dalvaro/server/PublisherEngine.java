/*
 * Server-side RMI object that forwards each Publisher call to one ServerPersistenceManager,
 * created in the constructor and shared by all calls. main binds a single instance under
 * "//localhost/Publisher", the name clients look up to publish and fetch categories.
 */
package dalvaro.server;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import dalvaro.model.ImmutableCategoryIf;
import dalvaro.persistence.ServerPersistenceManager;

/**
 * Remote Object at server side. It implements Publisher. 
 * This Class interact with ServerPersistenceManager
 *
 */
public class PublisherEngine extends UnicastRemoteObject implements Publisher {

    private ServerPersistenceManager spm;

    public PublisherEngine() throws RemoteException {
        super();
        spm = new ServerPersistenceManager();
    }

    public Object getCategory(String id) {
        return spm.getCategory(id);
    }

    public Object publishCategory(ImmutableCategoryIf category, String username) {
        spm.publishCategory(category, username);
        // The reply is built after spm.publishCategory returns and only reports the attempt, not
        // whether publishing succeeded.
        return new StringBuffer().append("The server tries to publish category ").append(category.getId()).toString();
    }

    public Object getCategories() {
        return spm.getCategories();
    }

    public static void main(String args[]) {
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(null);
        }
        String name = "//localhost/Publisher";
        try {
            Publisher engine = new PublisherEngine();
            // rebind replaces any object already bound under this name, so a restart does not fail
            // on an old binding; it needs an RMI registry on the local host.
            Naming.rebind(name, engine);
            System.out.println("DalvaroSX server is up&waiting for publishers...");
        } catch (Exception e) {
            System.err.println("PublisherEngine exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
