/*
 * Plain holder for one bank entry: a numeric response code, a bank code and the account text, set
 * by the constructor and read or changed through the getters and setters.
 */
package zalnoren.recarga_ya;

public class CatalogoBancos {

    private int respuesta;

    private String codigoBanco;

    private String BancoCuenta;

    public CatalogoBancos(int respuesta, String codigoBanco, String bancoCuenta) {
        this.respuesta = respuesta;
        this.codigoBanco = codigoBanco;
        BancoCuenta = bancoCuenta;
    }

    public int getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(int respuesta) {
        this.respuesta = respuesta;
    }

    public String getCodigoBanco() {
        return codigoBanco;
    }

    public void setCodigoBanco(String codigoBanco) {
        this.codigoBanco = codigoBanco;
    }

    public String getBancoCuenta() {
        return BancoCuenta;
    }

    public void setBancoCuenta(String bancoCuenta) {
        BancoCuenta = bancoCuenta;
    }
}
