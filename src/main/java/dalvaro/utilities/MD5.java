package dalvaro.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    private MessageDigest dg;
    private String testo;

    public MD5() {
        // inizializzo l' oggetto tranquillamente, tanto non usa risorse
    }

    /**
     * @return Returns the _testo.
     */
    public String getTesto() {
        return testo;
    }

    /**
     * @param _testo
     *            The _testo to set.
     */
    public void setTesto(String _testo) {
        this.testo = _testo;
    }

    public void inizializza() throws NoSuchAlgorithmException {
        if (dg == null) {
            // è la prima volta che passo quì
            dg = MessageDigest.getInstance("md5");
            // ATTENZIONE: se l' istanza fallisce, viene lanciata una
            // NoSuchAlgorithmException
            // che deve esser gestita da chi utilizza la classe

        } else {
            // salto l' istanziazione, faccio un reset
            dg.reset();
        }
    }

    public String esegui() {
        String risultato = null;
        byte[] contenuto = testo.getBytes();
        byte[] digest = dg.digest(contenuto);
        risultato = new String(digest);
        /*
         * Potrebbe essere utile poi utilizzare una classe per la
         * trasformazione da byte a String (hex)
         */
        return risultato;

    }

    public static void main(String[] args) throws NoSuchAlgorithmException {
        MD5 md5 = new MD5();
        md5.setTesto("ettore@lug");

        // md5.inizializza() gestito con eccezione,
        // se si vuole farlo non gestito, vedere l' utilizzo di run-time
        // exception
        md5.inizializza();
        System.out.println(md5.esegui());
    }
}
