package zalnoren.recarga_ya;

/**
 * One data package received by SMS ("code,name"), kept until Update stores it in Paquetes.
 */
public class CatalogoPaquetes {

    private String vchNombrePaquete;

    private String vchCodigoPaquete;

    public CatalogoPaquetes(String vchNombrePaquete, String vchCodigoPaquete) {
        this.vchNombrePaquete = vchNombrePaquete;
        this.vchCodigoPaquete = vchCodigoPaquete;
    }

    public String getVchNombrePaquete() {
        return vchNombrePaquete;
    }

    public String getVchCodigoPaquete() {
        return vchCodigoPaquete;
    }
}
