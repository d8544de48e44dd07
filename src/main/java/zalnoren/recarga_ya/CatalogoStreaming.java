/*
 * Holder for one Streaming row. The constructor takes all nine columns in table order but keeps
 * only five: product code, sub-code, client identification, contact phone and email. The getters
 * return those five unchanged.
 */
package zalnoren.recarga_ya;

/**
 * One streaming plan, as mapeo.getStreamingValores builds it: the code comes before the name.
 */
public class CatalogoStreaming {

    private String codigoProducto;

    private String subCodigoProducto;

    private String cliente_identificacion;

    private String cliente_telefonoContacto;

    private String email;

    /**
     * nombreProducto, valorProducto, operadora and etiqueta fill their slots in the column order
     * but are not kept, so no getter returns them.
     */
    public CatalogoStreaming(String codigoProducto, String nombreProducto, String valorProducto, String operadora, String subCodigoProducto, String cliente_identificacion, String cliente_telefonoContacto, String email, String etiqueta) {
        this.codigoProducto = codigoProducto;
        this.subCodigoProducto = subCodigoProducto;
        this.cliente_identificacion = cliente_identificacion;
        this.cliente_telefonoContacto = cliente_telefonoContacto;
        this.email = email;
    }

    public String getCodigoProducto() {
        return codigoProducto;
    }

    public String getSubCodigoProducto() {
        return subCodigoProducto;
    }

    public String getCliente_identificacion() {
        return cliente_identificacion;
    }

    public String getCliente_telefonoContacto() {
        return cliente_telefonoContacto;
    }

    public String getEmail() {
        return email;
    }
}
