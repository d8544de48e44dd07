/*
 * Holds the settings for a set of remote SOAP-style operations as private static strings, each
 * read only through a matching static getter. Each group, set off by a banner comment, has an
 * endpoint address, an XML namespace, a SOAPAction value and an operation name, followed by the
 * element names that operation uses. In every group the SOAPAction equals the namespace, a slash
 * and the operation name. Nothing in the class writes a field after its initializer, so each
 * getter returns the same string for the life of the process and no call order matters. Two
 * endpoints recur, WS_API_Productos and wsCatalogoProductos. Groups name their elements with
 * either a rya_ or an s prefix, so a name cannot be copied from one group to another without
 * checking.
 */
package zalnoren.recarga_ya;

/**
 * Has only static members and the implicit default constructor, so an instance carries no state
 * and callers use the static getters directly.
 */
public class conexionws{

    /********************** CAMBIO DE CLAVE (METODO) *************************************************************************/

    private static String cambioclave_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * CambioClave group, on the WS_API_Productos endpoint like most rya_ groups. This namespace
     * has no www in its host, and it must change together with the SOAPAction below, because
     * nothing in the class derives one string from the other.
     */
    private static String cambioclave_namespace="http://topup-ns.example/webservices";

    /**
     * Namespace plus a slash plus the method name. Every group keeps this shape, so renaming an
     * operation means editing the method name and this string by hand.
     */
    private static String cambioclave_soapaction="http://topup-ns.example/webservices/CambioClave";

    /**
     * The method name is also the last path segment of the SOAPAction above, so the two can be
     * checked against each other at a glance.
     */
    private static String cambioclave_methodname="CambioClave";

    /**
     * The next three strings are rya_Usuario, rya_Clave and rya_ClaveNuevas. The first two recur
     * letter for letter in most WS_API_Productos groups.
     */
    private static String cambioclave_usuario="rya_Usuario";

    /**
     * rya_Clave here. Other groups use rya_Contrasena, sClave or sContrasena for their clave
     * fields, so a clave name cannot be copied between groups without checking.
     */
    private static String cambioclave_clave="rya_Clave";

    private static String cambioclave_clavenueva="rya_ClaveNuevas";

    /**
     * rya_CodigoRespuesta and rya_MensajeRespuesta are the same strings used by several other
     * groups, so code that reads them can share one constant across operations.
     */
    private static String cambioclave_CodigoRespuesta="rya_CodigoRespuesta";

    private static String cambioclave_MensajeRespuesta="rya_MensajeRespuesta";


    /**
     * Every getter in the class only returns its field. The fields are private and only their
     * initializers write them, so each call returns the same immutable String and a caller may
     * keep it.
     */
    public static String getCambioclave_url() {
        return cambioclave_url;
    }

    public static String getCambioclave_namespace() {
        return cambioclave_namespace;
    }

    public static String getCambioclave_soapaction() {
        return cambioclave_soapaction;
    }

    public static String getCambioclave_methodname() {
        return cambioclave_methodname;
    }

    public static String getCambioclave_usuario() {
        return cambioclave_usuario;
    }

    public static String getCambioclave_clave() {
        return cambioclave_clave;
    }

    public static String getCambioclave_clavenueva() {
        return cambioclave_clavenueva;
    }

    public static String getCambioclave_CodigoRespuesta() {
        return cambioclave_CodigoRespuesta;
    }

    public static String getCambioclave_MensajeRespuesta() {
        return cambioclave_MensajeRespuesta;
    }
    /****************************************************************************************************************************************/


    /********************** CATALOGO DE RECARGA DE JUEGOS (METODO) *************************************************************************/

    private static String recargarjuegos_url="https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    /**
     * Catalogue group on the wsCatalogoProductos endpoint. Unlike CambioClave, its namespace host
     * starts with www, and the two namespace forms are different strings that are not
     * interchangeable between groups.
     */
    private static String recargarjuegos_namespace="http://www.topup-ns.example/webservices";

    /**
     * Ends in /Catalogo_Recarga_Juegos and uses the same www host as the namespace above.
     */
    private static String recargarjuegos_soapaction="http://www.topup-ns.example/webservices/Catalogo_Recarga_Juegos";

    private static String recargarjuegos_methodname="Catalogo_Recarga_Juegos";

    /**
     * Most catalogue groups use s-prefixed names. Here the pair is sUsuario and sContrasena, while
     * the recargas_catalogo group pairs sUsuario with sClave.
     */
    private static String recargarjuegos_usuario="sUsuario";

    private static String recargarjuegos_contrasena="sContrasena";


    /**
     * Five item names follow: code, name, value, operator and label. The first four are the same
     * strings the actualiazacionT group holds for its package catalogue, and sEtiqueta also
     * appears in the actualiazacionSC group.
     */
    private static String recargarjuegos_codigo="sCodigoProducto";

    private static String recargarjuegos_nombre="sNombreProducto";

    private static String recargarjuegos_valor="sValorProducto";

    private static String recargarjuegos_operadora="sOperadora";

    private static String recargarjuegos_etiqueta="sEtiqueta";


    public static String getRecargarjuegos_url() {
        return recargarjuegos_url;
    }

    public static String getRecargarjuegos_namespace() {
        return recargarjuegos_namespace;
    }

    public static String getRecargarjuegos_soapaction() {
        return recargarjuegos_soapaction;
    }

    public static String getRecargarjuegos_methodname() {
        return recargarjuegos_methodname;
    }

    public static String getRecargarjuegos_usuario() {
        return recargarjuegos_usuario;
    }

    public static String getRecargarjuegos_contrasena() {
        return recargarjuegos_contrasena;
    }

    public static String getRecargarjuegos_codigo() {
        return recargarjuegos_codigo;
    }

    public static String getRecargarjuegos_nombre() {
        return recargarjuegos_nombre;
    }

    public static String getRecargarjuegos_valor() {
        return recargarjuegos_valor;
    }

    public static String getRecargarjuegos_operadora() {
        return recargarjuegos_operadora;
    }

    public static String getRecargarjuegos_etiqueta() {
        return recargarjuegos_etiqueta;
    }

    /****************************************************************************************************************************************/


    /********************** CONSULTA DE SERVICIOS (METODO) *************************************************************************/

    private static String consulta_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * Consulta_Servicios uses the same endpoint and namespace as CambioClave and the same
     * rya_Usuario and rya_Clave names. Only the method name and the SOAPAction tell the two groups
     * apart.
     */
    private static String consulta_namespace="http://topup-ns.example/webservices";

    /**
     * Ends in /Consulta_Servicios, matching the method name below under the non-www namespace.
     */
    private static String consulta_soapaction="http://topup-ns.example/webservices/Consulta_Servicios";

    private static String consulta_methodname="Consulta_Servicios";

    private static String consulta_usuario="rya_Usuario";

    private static String consulta_clave="rya_Clave";

    /**
     * rya_Referencia through rya_CamposAdicionales name the reference, product code, transaction
     * origin, client id and extra fields. The Pago_Servicios group repeats all five strings
     * exactly.
     */
    private static String consulta_referencia="rya_Referencia";

    /**
     * rya_CodigoProducto also appears in the paquetes, streaming, recargarstreaming, recargaInt
     * and international catalogue groups.
     */
    private static String consulta_producto="rya_CodigoProducto";

    private static String consulta_origen="rya_OrigenTransaccion";

    private static String consulta_cliente="rya_IDCliente";

    private static String consulta_adicional="rya_CamposAdicionales";

    /**
     * The remaining eight names include the response code and message. rya_ValorTotal and
     * rya_CodigoTRX are also held by the Pago_Servicios group.
     */
    private static String consulta_codigoRespuesta="rya_CodigoRespuesta";

    /**
     * rya_AdmiteAbono appears in no other group of this class.
     */
    private static String consulta_admiteAbono="rya_AdmiteAbono";

    /**
     * Three amount names: total, without commission, and commission alone. These are only names;
     * this class does no arithmetic and sets no number format for them.
     */
    private static String consulta_valorTotal="rya_ValorTotal";

    private static String consulta_valorsinComision="rya_ValorSinComision";

    private static String consulta_valorComision="rya_ValorComision";

    private static String consulta_nombres="rya_Nombres";

    private static String consulta_mensajeRespuesta="rya_MensajeRespuesta";

    /**
     * The field is named codigoTXR, but its string reads rya_CodigoTRX, the same string that
     * consultapago_codigo holds.
     */
    private static String consulta_codigoTXR="rya_CodigoTRX";


    /**
     * Getters here put the later-declared names first and the earlier ones after. The order has no
     * effect, since each getter is an independent static read.
     */
    public static String getConsulta_codigoRespuesta() {
        return consulta_codigoRespuesta;
    }

    public static String getConsulta_admiteAbono() {
        return consulta_admiteAbono;
    }

    public static String getConsulta_valorTotal() {
        return consulta_valorTotal;
    }

    public static String getConsulta_valorsinComision() {
        return consulta_valorsinComision;
    }

    public static String getConsulta_valorComision() {
        return consulta_valorComision;
    }

    public static String getConsulta_nombres() {
        return consulta_nombres;
    }

    public static String getConsulta_mensajeRespuesta() {
        return consulta_mensajeRespuesta;
    }

    public static String getConsulta_codigoTXR() {
        return consulta_codigoTXR;
    }

    public static String getConsulta_url() {
        return consulta_url;
    }

    public static String getConsulta_namespace() {
        return consulta_namespace;
    }

    public static String getConsulta_soapaction() {
        return consulta_soapaction;
    }

    public static String getConsulta_methodname() {
        return consulta_methodname;
    }

    public static String getConsulta_usuario() {
        return consulta_usuario;
    }

    public static String getConsulta_clave() {
        return consulta_clave;
    }

    public static String getConsulta_referencia() {
        return consulta_referencia;
    }

    public static String getConsulta_producto() {
        return consulta_producto;
    }

    public static String getConsulta_origen() {
        return consulta_origen;
    }

    public static String getConsulta_cliente() {
        return consulta_cliente;
    }

    public static String getConsulta_adicional() {
        return consulta_adicional;
    }

    /****************************************************************************************************************************************/


    /********************** PAGOS DE SERVICIOS (METODO) *************************************************************************/

    private static String consultapago_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * Pago_Servicios group, on the same endpoint and namespace as Consulta_Servicios. It reuses
     * that group's user, clave, reference, product, origin, client and extra-field names, and adds
     * invoice and receipt names.
     */
    private static String consultapago_namespace="http://topup-ns.example/webservices";

    /**
     * Ends in /Pago_Servicios under the same non-www namespace as the query group.
     */
    private static String consultapago_soapaction="http://topup-ns.example/webservices/Pago_Servicios";

    private static String consultapago_methodname="Pago_Servicios";

    private static String consultapago_usuario="rya_Usuario";

    private static String consultapago_clave="rya_Clave";

    private static String consultapago_referencia="rya_Referencia";

    private static String consultapago_codigoproducto="rya_CodigoProducto";

    private static String consultapago_origen="rya_OrigenTransaccion";

    private static String consultapago_cliente="rya_IDCliente";

    /**
     * Named consultapago_valor but holds rya_ValorTotal, the same string as consulta_valorTotal,
     * so a search by field name alone will not show the link.
     */
    private static String consultapago_valor="rya_ValorTotal";

    /**
     * Four rya_Factura_ names: client first name, surname, identification and address. These occur
     * only in this group.
     */
    private static String consultapago_nombre="rya_Factura_NombreCliente";

    private static String consultapago_apellido="rya_Factura_ApellidoCliente";

    private static String consultapago_identificacion="rya_Factura_IdentificacionCliente";

    private static String consultapago_direccion="rya_Factura_DireccionCliente";

    /**
     * rya_CodigoTRX is the string that getConsulta_codigoTXR also returns, so the two getters give
     * equal values.
     */
    private static String consultapago_codigo="rya_CodigoTRX";

    private static String consultapago_adicional="rya_CamposAdicionales";

    /**
     * Code, message and receipt names. The ConsultaReciboServicios group defines the same three
     * strings.
     */
    private static String consultapago_CodigoRespuesta="rya_CodigoRespuesta";

    private static String consultapago_MensajeRespuesta="rya_MensajeRespuesta";

    /**
     * rya_Recibo also appears in the recargas, consultarpagos and ConsultaReciboServicios groups.
     */
    private static String consultapago_Recibo="rya_Recibo";



    public static String getConsultapago_url() {
        return consultapago_url;
    }

    public static String getConsultapago_namespace() {
        return consultapago_namespace;
    }

    public static String getConsultapago_soapaction() {
        return consultapago_soapaction;
    }

    public static String getConsultapago_methodname() {
        return consultapago_methodname;
    }

    public static String getConsultapago_usuario() {
        return consultapago_usuario;
    }

    public static String getConsultapago_clave() {
        return consultapago_clave;
    }

    public static String getConsultapago_referencia() {
        return consultapago_referencia;
    }

    public static String getConsultapago_codigoproducto() {
        return consultapago_codigoproducto;
    }

    public static String getConsultapago_origen() {
        return consultapago_origen;
    }

    public static String getConsultapago_cliente() {
        return consultapago_cliente;
    }

    public static String getConsultapago_valor() {
        return consultapago_valor;
    }

    public static String getConsultapago_nombre() {
        return consultapago_nombre;
    }

    public static String getConsultapago_apellido() {
        return consultapago_apellido;
    }

    public static String getConsultapago_identificacion() {
        return consultapago_identificacion;
    }

    public static String getConsultapago_direccion() {
        return consultapago_direccion;
    }

    public static String getConsultapago_codigo() {
        return consultapago_codigo;
    }

    public static String getConsultapago_adicional() {
        return consultapago_adicional;
    }

    public static String getConsultapago_CodigoRespuesta() {
        return consultapago_CodigoRespuesta;
    }

    public static String getConsultapago_MensajeRespuesta() {
        return consultapago_MensajeRespuesta;
    }

    public static String getConsultapago_Recibo() {
        return consultapago_Recibo;
    }

    /****************************************************************************************************************************************/



    /********************** SALDOS MENU CLIENTE (METODO) *************************************************************************/

    private static String menusaldo_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * Obtener_SaldosCuentaCliente group. It has the shared user and clave names, a response code
     * and three balance names, and no message name.
     */
    private static String menusaldo_namespace="http://topup-ns.example/webservices";

    private static String menusaldo_soapaction="http://topup-ns.example/webservices/Obtener_SaldosCuentaCliente";

    private static String menusaldo_methodname="Obtener_SaldosCuentaCliente";

    private static String menusaldo_usuario="rya_Usuario";

    private static String menusaldo_clave="rya_Clave";

    private static String menusaldo_CodigoRespuesta="rya_CodigoRespuesta";

    /**
     * Three balance names: without commission, with commission and total. They parallel the
     * ValorSinComision, ValorComision and ValorTotal names of Consulta_Servicios but are distinct
     * strings.
     */
    private static String menusaldo_SaldoSinComision="rya_SaldoSinComision";

    private static String menusaldo_SaldoConComision="rya_SaldoConComision";

    private static String menusaldo_SaldoTotal="rya_SaldoTotal";


    public static String getMenusaldo_url() {
        return menusaldo_url;
    }

    public static String getMenusaldo_namespace() {
        return menusaldo_namespace;
    }

    public static String getMenusaldo_soapaction() {
        return menusaldo_soapaction;
    }

    public static String getMenusaldo_methodname() {
        return menusaldo_methodname;
    }

    public static String getMenusaldo_usuario() {
        return menusaldo_usuario;
    }

    public static String getMenusaldo_clave() {
        return menusaldo_clave;
    }

    public static String getMenusaldo_CodigoRespuesta() {
        return menusaldo_CodigoRespuesta;
    }

    public static String getMenusaldo_SaldoSinComision() {
        return menusaldo_SaldoSinComision;
    }

    public static String getMenusaldo_SaldoConComision() {
        return menusaldo_SaldoConComision;
    }

    public static String getMenusaldo_SaldoTotal() {
        return menusaldo_SaldoTotal;
    }

    /****************************************************************************************************************************************/


    /********************** ÚLTIMOS MOVIMIENTOS MENU CLIENTE (METODO) *************************************************************************/

    private static String movimientos_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * The field and its getter are spelled namespane, as in the shortCode and recargaInt groups.
     * Callers must use getMovimientos_namespane, because the class has no
     * getMovimientos_namespace.
     */
    private static String movimientos_namespane="http://topup-ns.example/webservices";

    /**
     * ConsultarUltimasTRX group, under the non-www namespace shared by most WS_API_Productos
     * groups.
     */
    private static String movimientos_soapaction="http://topup-ns.example/webservices/ConsultarUltimasTRX";

    private static String movimientos_methodname="ConsultarUltimasTRX";

    private static String movimientos_usuario="rya_Usuario";

    private static String movimientos_clave="rya_Clave";

    /**
     * Only a response-code name goes with the five item names below; this group defines no message
     * name.
     */
    private static String movimientos_CodigoRespuesta="rya_CodigoRespuesta";

    /**
     * rya_Fecha, rya_Hora, rya_Referencia, rya_Valor and rya_Estado are the same five strings the
     * ReporteTransacciones group holds as fecha, hora, ref, valor and estado.
     */
    private static String movimientos_Fecha="rya_Fecha";

    private static String movimientos_Hora="rya_Hora";

    private static String movimientos_Referencia="rya_Referencia";

    private static String movimientos_Valor="rya_Valor";

    private static String movimientos_Estado="rya_Estado";


    public static String getMovimientos_url() {
        return movimientos_url;
    }

    public static String getMovimientos_namespane() {
        return movimientos_namespane;
    }

    public static String getMovimientos_soapaction() {
        return movimientos_soapaction;
    }

    public static String getMovimientos_methodname() {
        return movimientos_methodname;
    }

    public static String getMovimientos_usuario() {
        return movimientos_usuario;
    }

    public static String getMovimientos_clave() {
        return movimientos_clave;
    }

    public static String getMovimientos_CodigoRespuesta() {
        return movimientos_CodigoRespuesta;
    }

    public static String getMovimientos_Fecha() {
        return movimientos_Fecha;
    }

    public static String getMovimientos_Hora() {
        return movimientos_Hora;
    }

    public static String getMovimientos_Referencia() {
        return movimientos_Referencia;
    }

    public static String getMovimientos_Valor() {
        return movimientos_Valor;
    }

    public static String getMovimientos_Estado() {
        return movimientos_Estado;
    }

    /****************************************************************************************************************************************/


    /********************** RECARGA DE PAQUETE (METODO) *************************************************************************/

    private static String paquetes_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * Recarga_Paquete_Datos group on WS_API_Productos. It lists the product code before the user
     * and clave names; declaration order does not affect the strings.
     */
    private static String paquetes_namespace="http://topup-ns.example/webservices";

    private static String paquetes_soapaction="http://topup-ns.example/webservices/Recarga_Paquete_Datos";

    private static String paquetes_methodname="Recarga_Paquete_Datos";

    /**
     * The field starts with a capital P while its getter is getPaquetes_codigoproducto, so a
     * rename needs a search for both spellings.
     */
    private static String Paquetes_codigoproducto="rya_CodigoProducto";

    private static String paquetes_usuario="rya_Usuario";

    private static String paquetes_clave="rya_Clave";

    /**
     * The field and getter are spelled refencia, here and in the recargas group. The value is the
     * usual rya_Referencia.
     */
    private static String paquetes_refencia="rya_Referencia";

    private static String paquetes_origen="rya_OrigenTransaccion";

    private static String paquetes_cliente="rya_IDCliente";

    /**
     * The group defines a response-code name but no message or receipt name. Recargas, below, adds
     * rya_Recibo.
     */
    private static String paquetes_CodigoRespuesta="rya_CodigoRespuesta";


    public static String getPaquetes_url() {
        return paquetes_url;
    }

    public static String getPaquetes_namespace() {
        return paquetes_namespace;
    }

    public static String getPaquetes_soapaction() {
        return paquetes_soapaction;
    }

    public static String getPaquetes_methodname() {
        return paquetes_methodname;
    }

    public static String getPaquetes_codigoproducto() {
        return Paquetes_codigoproducto;
    }

    public static String getPaquetes_usuario() {
        return paquetes_usuario;
    }

    public static String getPaquetes_clave() {
        return paquetes_clave;
    }

    public static String getPaquetes_refencia() {
        return paquetes_refencia;
    }

    public static String getPaquetes_origen() {
        return paquetes_origen;
    }

    public static String getPaquetes_cliente() {
        return paquetes_cliente;
    }

    public static String getPaquetes_CodigoRespuesta() {
        return paquetes_CodigoRespuesta;
    }

    /****************************************************************************************************************************************/


    /********************** RECARGA DE SALDO EN LINEA  (METODO)*************************************************************************/

    private static String recargas_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * Recargas group. Besides the shared user, clave, reference, origin and client names, it has
     * rya_ValorRecarga, found in no other group, and rya_Operadora, which the streaming and
     * international catalogue groups also hold.
     */
    private static String recargas_namespace="http://topup-ns.example/webservices";

    private static String recargas_soapaction="http://topup-ns.example/webservices/Recargas";

    /**
     * Recargas and Recargas_Internacionales are different method names with separate groups of
     * strings, so editing one group leaves the other unchanged.
     */
    private static String recargas_methodname="Recargas";

    private static String recargas_operadora="rya_Operadora";

    private static String recargas_usuario="rya_Usuario";

    private static String recargas_clave="rya_Clave";

    private static String recargas_refencia="rya_Referencia";

    private static String recargas_valorrecarga="rya_ValorRecarga";

    private static String recargas_origen="rya_OrigenTransaccion";

    private static String recargas_cliente="rya_IDCliente";

    private static String recargas_CodigoRespuesta="rya_CodigoRespuesta";

    private static String recargas_Recibo="rya_Recibo";


    public static String getRecargas_url() {
        return recargas_url;
    }

    public static String getRecargas_namespace() {
        return recargas_namespace;
    }

    public static String getRecargas_soapaction() {
        return recargas_soapaction;
    }

    public static String getRecargas_methodname() {
        return recargas_methodname;
    }

    public static String getRecargas_operadora() {
        return recargas_operadora;
    }

    public static String getRecargas_usuario() {
        return recargas_usuario;
    }

    public static String getRecargas_clave() {
        return recargas_clave;
    }

    public static String getRecargas_refencia() {
        return recargas_refencia;
    }

    public static String getRecargas_valorrecarga() {
        return recargas_valorrecarga;
    }

    public static String getRecargas_origen() {
        return recargas_origen;
    }

    public static String getRecargas_cliente() {
        return recargas_cliente;
    }

    public static String getRecargas_CodigoRespuesta() {
        return recargas_CodigoRespuesta;
    }

    public static String getRecargas_Recibo() {
        return recargas_Recibo;
    }

    /****************************************************************************************************************************************/

    /****** CATALOGO RECARGAS WEB SERVICE *************************************************************/
    private static String recargas_catalogo_url="https://topup-api.example/coreWS/wsCatalogoProductos.asmx";
    /**
     * Top-up catalogue group. Its namespace keeps the www host and its names use the s prefix, but
     * its clave name is sClave rather than the sContrasena of the other s-prefixed groups.
     */
    private static String recargas_catalogo_namespace="http://www.topup-ns.example/webservices";
    private static String recargas_catalogo_soapaction="http://www.topup-ns.example/webservices/Catalogo_Recargas";
    private static String recargas_catalogo_methodname="Catalogo_Recargas";
    private static String recargas_catalogo_usuario="sUsuario";
    private static String recargas_catalogo_clave="sClave";
    /**
     * sOperadora is shared with the juegos and actualiazacionT groups; sNombreOperadora occurs
     * only here.
     */
    private static String recargas_catalogo_operadora="sOperadora";
    private static String recargas_catalogo_nombre="sNombreOperadora";

    public static String getRecargas_catalogo_url() {
        return recargas_catalogo_url;
    }

    /**
     * The soapaction getter comes before the namespace getter. The order is cosmetic, because each
     * getter stands alone.
     */
    public static String getRecargas_catalogo_soapaction() {
        return recargas_catalogo_soapaction;
    }

    public static String getRecargas_catalogo_namespace() {
        return recargas_catalogo_namespace;
    }

    public static String getRecargas_catalogo_methodname() {
        return recargas_catalogo_methodname;
    }

    public static String getRecargas_catalogo_usuario() {
        return recargas_catalogo_usuario;
    }

    public static String getRecargas_catalogo_clave() {
        return recargas_catalogo_clave;
    }

    public static String getRecargas_catalogo_operadora() {
        return recargas_catalogo_operadora;
    }

    public static String getRecargas_catalogo_nombre() {
        return recargas_catalogo_nombre;
    }

    /***************************************************************************************************************************************/


    /********************** REGISTRO DE DEPOSITOS BANCARIOS A TRAVES DE WEB SERVICE (METODO) *************************************************************************/

    private static String deposito_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * RegistrarDeposito is the only WS_API_Productos group whose namespace host starts with www,
     * so its namespace cannot be copied from a neighbouring rya_ group.
     */
    private static String deposito_namespace="http://www.topup-ns.example/webservices";

    private static String deposito_soapaction="http://www.topup-ns.example/webservices/RegistrarDeposito";

    private static String deposito_methodname="RegistrarDeposito";

    private static String deposito_usuario="rya_Usuario";

    private static String deposito_clave="rya_Clave";

    /**
     * Five deposit names: bank code, date, document number, amount and balance type. The
     * depositoSL group repeats all five strings, and rya_CodigoBanco also appears in the
     * CuentasBancarias group.
     */
    private static String deposito_codigo="rya_CodigoBanco";

    private static String deposito_fecha="rya_FechaDeposito";

    private static String deposito_numero="rya_NumeroDocumento";

    private static String deposito_valor="rya_ValorDeposito";

    private static String deposito_tipo="rya_TipoSaldo";

    private static String deposito_CodigoRespuesta="rya_CodigoRespuesta";

    private static String deposito_MensajeRespuesta="rya_MensajeRespuesta";


    /**
     * getDeposito_tipo is declared ahead of the other getters of its group; its position has no
     * effect.
     */
    public static String getDeposito_tipo() {
        return deposito_tipo;
    }

    public static String getDeposito_url() {
        return deposito_url;
    }

    public static String getDeposito_namespace() {
        return deposito_namespace;
    }

    public static String getDeposito_soapaction() {
        return deposito_soapaction;
    }

    public static String getDeposito_methodname() {
        return deposito_methodname;
    }

    public static String getDeposito_usuario() {
        return deposito_usuario;
    }

    public static String getDeposito_clave() {
        return deposito_clave;
    }

    public static String getDeposito_codigo() {
        return deposito_codigo;
    }

    public static String getDeposito_fecha() {
        return deposito_fecha;
    }

    public static String getDeposito_numero() {
        return deposito_numero;
    }

    public static String getDeposito_valor() {
        return deposito_valor;
    }

    public static String getDeposito_CodigoRespuesta() {
        return deposito_CodigoRespuesta;
    }

    public static String getDeposito_MensajeRespuesta() {
        return deposito_MensajeRespuesta;
    }
    /*******************************************************************************************************************************/

    /********************** RECARGA SALDO LINEA *************************************************************************/

    private static String depositoSL_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * RegistrarDepositoOtros group. It has the same user, clave and five deposit names as
     * RegistrarDeposito, but a non-www namespace, an extra rya_PDV name and no message name.
     */
    private static String depositoSL_namespace="http://topup-ns.example/webservices";

    private static String depositoSL_soapaction="http://topup-ns.example/webservices/RegistrarDepositoOtros";

    private static String depositoSL_methodname="RegistrarDepositoOtros";

    private static String depositoSL_usuario="rya_Usuario";

    private static String depositoSL_clave="rya_Clave";

    private static String depositoSL_codigo="rya_CodigoBanco";

    private static String depositoSL_fecha="rya_FechaDeposito";

    private static String depositoSL_numero="rya_NumeroDocumento";

    private static String depositoSL_valor="rya_ValorDeposito";

    private static String depositoSL_tipo="rya_TipoSaldo";

    private static String depositoSL_CodigoRespuesta="rya_CodigoRespuesta";

    /**
     * rya_PDV occurs only in this group; its getter is written on a single line but behaves like
     * the others.
     */
    private static String depositoSL_PDV="rya_PDV";

    public static String getDepositoSL_PDV() {return depositoSL_PDV;}

    public static String getDepositoSL_CodigoRespuesta() {
        return depositoSL_CodigoRespuesta;
    }

    public static String getDepositoSL_url() {
        return depositoSL_url;
    }

    public static String getDepositoSL_namespace() {
        return depositoSL_namespace;
    }

    public static String getDepositoSL_soapaction() {
        return depositoSL_soapaction;
    }

    public static String getDepositoSL_methodname() {
        return depositoSL_methodname;
    }

    public static String getDepositoSL_usuario() {
        return depositoSL_usuario;
    }

    public static String getDepositoSL_clave() {
        return depositoSL_clave;
    }

    public static String getDepositoSL_codigo() {
        return depositoSL_codigo;
    }

    public static String getDepositoSL_fecha() {
        return depositoSL_fecha;
    }

    public static String getDepositoSL_numero() {
        return depositoSL_numero;
    }

    public static String getDepositoSL_valor() {
        return depositoSL_valor;
    }

    public static String getDepositoSL_tipo() {
        return depositoSL_tipo;
    }

    /****************************************************************************************************************************************/
    /****************************************************************************************************************************************/
    /***************************************************ACTUALIZACIONES**********************************************************************/
    /***************************************************************************************************************************************/

    /***************************** STREAMING ****************************************************/

    private static String streaming_clave = "rya_Contrasena";

    private static String streaming_CodigoProducto = "rya_CodigoProducto";

    private static String streaming_NombreProducto = "rya_NombreProducto";

    private static String streaming_ValorProducto = "rya_ValorProducto";

    private static String streaming_Operadora = "rya_Operadora";

    /**
     * rya_SubCodigoProducto, rya_Cliente_Identificacion, rya_Cliente_TelefonoContacto and
     * rya_Email are the same strings the Recarga_Paquetes_Streaming group holds, so the two groups
     * agree on these names.
     */
    private static String streaming_SubCodigoProducto = "rya_SubCodigoProducto";

    private static String streaming_ClienteIdentificacion = "rya_Cliente_Identificacion";

    private static String streaming_ClienteTelefono = "rya_Cliente_TelefonoContacto";

    private static String streaming_Email = "rya_Email";

    private static String streaming_Etiqueta = "rya_Etiqueta";

    /**
     * Address and protocol strings come after the item names here. Each is an independent
     * constant, so the order of the static initializers has no effect.
     */
    private static String streaming_url = "https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    private static String streaming_namespace = "http://topup-ns.example/webservices";

    /**
     * Ends in /Catalogo_Paquetes_Streaming. Like its namespace, it has no www in its host.
     */
    private static String streaming_soapaction = "http://topup-ns.example/webservices/Catalogo_Paquetes_Streaming";

    private static String streaming_methodname = "Catalogo_Paquetes_Streaming";

    /**
     * rya_Usuario, the same user name as in the WS_API_Productos groups.
     */
    private static String streaming_usuario = "rya_Usuario";

    public static String getStreaming_url() {
        return streaming_url;
    }

    public static String getStreaming_namespace() {
        return streaming_namespace;
    }

    public static String getStreaming_soapaction() {
        return streaming_soapaction;
    }

    public static String getStreaming_methodname() {
        return streaming_methodname;
    }

    public static String getStreaming_usuario() {
        return streaming_usuario;
    }

    public static String getStreaming_clave() {
        return streaming_clave;
    }

    public static String getStreaming_CodigoProducto() {
        return streaming_CodigoProducto;
    }

    public static String getStreaming_NombreProducto() {
        return streaming_NombreProducto;
    }

    public static String getStreaming_ValorProducto() {
        return streaming_ValorProducto;
    }

    public static String getStreaming_Operadora() {
        return streaming_Operadora;
    }

    public static String getStreaming_SubCodigoProducto() {
        return streaming_SubCodigoProducto;
    }

    public static String getStreaming_ClienteIdentificacion() {
        return streaming_ClienteIdentificacion;
    }

    public static String getStreaming_ClienteTelefono() {
        return streaming_ClienteTelefono;
    }

    public static String getStreaming_Email() {
        return streaming_Email;
    }

    public static String getStreaming_Etiqueta() {
        return streaming_Etiqueta;
    }
/****************************************************************************************************************************************/


    /********************** RECARGA DE PAQUETES STREAMING (METODO) *************************************************************************/

    private static String recargarstreaming_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * Recarga_Paquetes_Streaming group on WS_API_Productos. It has the common reference, origin
     * and client names plus five client-detail names, and defines no response-code name of its
     * own.
     */
    private static String recargarstreaming_namespace="http://topup-ns.example/webservices";

    /**
     * The method name differs from the streaming catalogue's only in its first word, Recarga
     * rather than Catalogo, so the two are easy to confuse when editing.
     */
    private static String recargarstreaming_soapaction="http://topup-ns.example/webservices/Recarga_Paquetes_Streaming";

    private static String recargarstreaming_methodname="Recarga_Paquetes_Streaming";

    private static String recargarstreaming_usuario="rya_Usuario";

    private static String recargarstreaming_clave="rya_Clave";

    private static String recargarstreaming_codigoproducto="rya_CodigoProducto";

    private static String recargarstreaming_referencia="rya_Referencia";

    private static String recargarstreaming_origentransaccion="rya_OrigenTransaccion";

    private static String recargarstreaming_idcliente="rya_IDCliente";

    /**
     * The subcode name matches streaming_SubCodigoProducto, and rya_TipoDocumentoIdentificacion
     * occurs only here.
     */
    private static String recargarstreaming_subcodigo="rya_SubCodigoProducto";

    private static String recargarstreaming_tipodocumento="rya_TipoDocumentoIdentificacion";

    private static String recargarstreaming_clienteiden="rya_Cliente_Identificacion";

    private static String recargarstreaming_telefono="rya_Cliente_TelefonoContacto";

    /**
     * rya_Email matches streaming_Email. It is the last name of the group, and no response-code
     * name follows it.
     */
    private static String recargarstreaming_email="rya_Email";

    public static String getRecargarstreaming_url() {
        return recargarstreaming_url;
    }

    public static String getRecargarstreaming_namespace() {
        return recargarstreaming_namespace;
    }

    public static String getRecargarstreaming_soapaction() {
        return recargarstreaming_soapaction;
    }

    public static String getRecargarstreaming_methodname() {
        return recargarstreaming_methodname;
    }

    public static String getRecargarstreaming_usuario() {
        return recargarstreaming_usuario;
    }

    public static String getRecargarstreaming_clave() {
        return recargarstreaming_clave;
    }

    public static String getRecargarstreaming_codigoproducto() {
        return recargarstreaming_codigoproducto;
    }

    public static String getRecargarstreaming_referencia() {
        return recargarstreaming_referencia;
    }

    public static String getRecargarstreaming_origentransaccion() {
        return recargarstreaming_origentransaccion;
    }

    public static String getRecargarstreaming_idcliente() {
        return recargarstreaming_idcliente;
    }

    public static String getRecargarstreaming_subcodigo() {
        return recargarstreaming_subcodigo;
    }

    public static String getRecargarstreaming_tipodocumento() {
        return recargarstreaming_tipodocumento;
    }

    public static String getRecargarstreaming_clienteiden() {
        return recargarstreaming_clienteiden;
    }

    public static String getRecargarstreaming_telefono() {
        return recargarstreaming_telefono;
    }

    public static String getRecargarstreaming_email() {
        return recargarstreaming_email;
    }
/****************************************************************************************************************************************/


        /********************** TOKEN AL INICIO (METODO) *************************************************************************/

        private static String token_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

        /**
         * ValidarCliente_OTP group. Its rya_Token name equals acceso_Token, and rya_OTP occurs
         * only in this group.
         */
        private static String token_namespace="http://topup-ns.example/webservices";

        /**
         * Ends in /ValidarCliente_OTP. The ValidarCliente group below uses the same namespace and
         * the name without the _OTP suffix.
         */
        private static String token_soapaction="http://topup-ns.example/webservices/ValidarCliente_OTP";

        private static String token_methodname="ValidarCliente_OTP";

        private static String token_usuario="rya_Usuario";

        private static String token_clave="rya_Clave";

        private static String token_token="rya_Token";

        private static String token_otp="rya_OTP";

        /**
         * token_respuesta holds the shared rya_CodigoRespuesta string, although its getter name
         * differs from the CodigoRespuesta getters of other groups.
         */
        private static String token_respuesta="rya_CodigoRespuesta";



        public static String getToken_url() {
            return token_url;
        }

        public static String getToken_namespace() {
            return token_namespace;
        }

        public static String getToken_soapaction() {
            return token_soapaction;
        }

        public static String getToken_methodname() {
            return token_methodname;
        }

        public static String getToken_usuario() {
            return token_usuario;
        }

        public static String getToken_clave() {
            return token_clave;
        }

        public static String getToken_token() {
            return token_token;
        }

        public static String getToken_otp() {
            return token_otp;
        }

        public static String getToken_respuesta() {return token_respuesta;}
 /****************************************************************************************************************************************/



/********************** INICIO DE SESION (METODO) *************************************************************************/

    private static String acceso_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * ValidarCliente group: user and clave names, a response code, rya_Solicitar_OTP and
     * rya_Token. The clave string sits in a field called acceso_password but equals the rya_Clave
     * of other groups.
     */
    private static String acceso_namespace="http://topup-ns.example/webservices";

    private static String acceso_soapaction="http://topup-ns.example/webservices/ValidarCliente";

    private static String acceso_methodname="ValidarCliente";

    private static String acceso_usuario="rya_Usuario";

    private static String acceso_password="rya_Clave";

    private static String acceso_CodigoRespuesta="rya_CodigoRespuesta";

    /**
     * rya_Solicitar_OTP occurs only here, and the rya_Token below matches token_token.
     */
    private static String acceso_SolicitarToken="rya_Solicitar_OTP";

    private static String acceso_Token="rya_Token";



    public static String getAcceso_url() {
        return acceso_url;
    }

    public static String getAcceso_namespace() {
        return acceso_namespace;
    }

    public static String getAcceso_soapaction() {
        return acceso_soapaction;
    }

    public static String getAcceso_methodname() {
        return acceso_methodname;
    }

    public static String getAcceso_usuario() {
        return acceso_usuario;
    }

    public static String getAcceso_password() {
        return acceso_password;
    }

    public static String getAcceso_CodigoRespuesta() {
        return acceso_CodigoRespuesta;
    }

    public static String getAcceso_SolicitarToken() {
        return acceso_SolicitarToken;
    }

    public static String getAcceso_Token() {
        return acceso_Token;
    }
/****************************************************************************************************************************************/



        /********************** CONSUTAR PAGOS (METODO) *************************************************************************/

        private static String consultarpagos_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

        /**
         * Two groups name ConsultaReciboServicios: this one and the ConsultaReciboServicios group
         * below share the method name, SOAPAction, namespace and most element names. Editing one
         * group leaves the other unchanged, so a change must be made in each group that is in use.
         */
        private static String consultarpagos_namespace="http://topup-ns.example/webservices";

        /**
         * Ends in /ConsultaReciboServicios, the same string as the SOAPAction of the next group.
         */
        private static String consultarpagos_soapaction="http://topup-ns.example/webservices/ConsultaReciboServicios";

        private static String consultarpagos_methodname="ConsultaReciboServicios";

        private static String consultarpagos_usuario="rya_Usuario";

        private static String consultarpagos_clave="rya_Clave";

        /**
         * Only the origin and client names are added to user and clave; this group defines no
         * reference or product-code name.
         */
        private static String consultarpagos_origen="rya_OrigenTransaccion";

        private static String consultarpagos_cliente="rya_IDCliente";

        private static String consultarpagos_CodigoRespuesta="rya_CodigoRespuesta";

        /**
         * rya_Recibo, the same receipt name defined by the recargas and Pago_Servicios groups.
         */
        private static String consultarpagos_Recibo="rya_Recibo";


        public static String getConsultarpagos_url() {
            return consultarpagos_url;
        }

        public static String getConsultarpagos_namespace() {
            return consultarpagos_namespace;
        }

        public static String getConsultarpagos_soapaction() {
            return consultarpagos_soapaction;
        }

        public static String getConsultarpagos_methodname() {
            return consultarpagos_methodname;
        }

        public static String getConsultarpagos_usuario() {
            return consultarpagos_usuario;
        }

        public static String getConsultarpagos_clave() {
            return consultarpagos_clave;
        }

        public static String getConsultarpagos_origen() {
            return consultarpagos_origen;
        }

        public static String getConsultarpagos_cliente() {
            return consultarpagos_cliente;
        }

        public static String getConsultarpagos_CodigoRespuesta() {
            return consultarpagos_CodigoRespuesta;
        }

        public static String getConsultarpagos_Recibo() {
            return consultarpagos_Recibo;
        }

    /****************************************************************************************************************************************/


    /********************** COMPROBANTE PAGO DE SERVICIOS (METODO) *************************************************************************/

    private static String ConsultaReciboServicios_url="https://topup-api.example/coreWS/WS_API_Productos.asmx";

    private static String ConsultaReciboServicios_namespace="http://topup-ns.example/webservices";

    private static String ConsultaReciboServicios_soapaction="http://topup-ns.example/webservices/ConsultaReciboServicios";

    private static String ConsultaReciboServicios_methodname="ConsultaReciboServicios";

    private static String ConsultaReciboServicios_usuario="rya_Usuario";

    private static String ConsultaReciboServicios_clave="rya_Clave";

    private static String ConsultaReciboServicios_origen="rya_OrigenTransaccion";

    private static String ConsultaReciboServicios_idcliente="rya_IDCliente";

    private static String ConsultaReciboServicios_recibo="rya_Recibo";

    private static String ConsultaReciboServicios_codigorespuesta="rya_CodigoRespuesta";

    private static String ConsultaReciboServicios_mensaje="rya_MensajeRespuesta";

    /**
     * The code and message getters come before the address getters. Declaration order does not
     * matter, because each is a plain static read.
     */
    public static String getConsultaReciboServicios_codigorespuesta() {return ConsultaReciboServicios_codigorespuesta;}

    public static String getConsultaReciboServicios_mensaje() {return ConsultaReciboServicios_mensaje;}

    public static String getConsultaReciboServicios_url()
    {
        return ConsultaReciboServicios_url;
    }

    public static String getConsultaReciboServicios_namespace()
    {
        return ConsultaReciboServicios_namespace;
    }

    public static String getConsultaReciboServicios_soapaction()
    {
        return ConsultaReciboServicios_soapaction;
    }

    public static String getConsultaReciboServicios_methodname()
    {
        return ConsultaReciboServicios_methodname;
    }

    public static String getConsultaReciboServicios_usuario() {
        return ConsultaReciboServicios_usuario;
    }

    public static String getConsultaReciboServicios_clave() {
        return ConsultaReciboServicios_clave;
    }

    public static String getConsultaReciboServicios_origen() {
        return ConsultaReciboServicios_origen;
    }

    public static String getConsultaReciboServicios_idcliente() {
        return ConsultaReciboServicios_idcliente;
    }

    public static String getConsultaReciboServicios_recibo() {return ConsultaReciboServicios_recibo;}
/****************************************************************************************************************************************/
    /****************************************************************************************************************************************/


    /********************** REPORTE DE TRANSACCIONES (METODO) *************************************************************************/

    private static String ReporteTransacciones_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * ReporteTransacciones group: user and clave, a start date, an end date and a reference,
     * followed by a response code and item names.
     */
    private static String ReporteTransacciones_namespace="http://topup-ns.example/webservices";

    private static String ReporteTransacciones_soapaction="http://topup-ns.example/webservices/ReporteTransacciones";

    private static String ReporteTransacciones_methodname="ReporteTransacciones";

    private static String ReporteTransacciones_usuario="rya_Usuario";

    private static String ReporteTransacciones_clave="rya_Clave";

    /**
     * rya_FechaInicial and rya_FechaFinal occur only here. This class sets no date format for
     * them; they are only names.
     */
    private static String ReporteTransacciones_fechainicial="rya_FechaInicial";

    private static String ReporteTransacciones_fechafinal="rya_FechaFinal";

    /**
     * ReporteTransacciones_referencia and ReporteTransacciones_ref both hold rya_Referencia, so
     * their getters return equal strings.
     */
    private static String ReporteTransacciones_referencia="rya_Referencia";

    private static String ReporteTransacciones_respuesta="rya_CodigoRespuesta";

    /**
     * rya_Fecha and rya_Hora are shared with the movimientos group.
     */
    private static String ReporteTransacciones_fecha="rya_Fecha";

    private static String ReporteTransacciones_hora="rya_Hora";

    private static String ReporteTransacciones_ref="rya_Referencia";

    private static String ReporteTransacciones_valor="rya_Valor";

    /**
     * rya_TRX differs from the rya_CodigoTRX used by the query and payment groups; the two strings
     * are not interchangeable.
     */
    private static String ReporteTransacciones_trx="rya_TRX";

    private static String ReporteTransacciones_estado="rya_Estado";

    /**
     * rya_IDCliente is the same client name used by Consulta, Pago, Recargas and other
     * WS_API_Productos groups.
     */
    private static String ReporteTransacciones_idcliente="rya_IDCliente";

    public static String getReporteTransacciones_url() {
        return ReporteTransacciones_url;
    }

    public static String getReporteTransacciones_namespace() {
        return ReporteTransacciones_namespace;
    }

    public static String getReporteTransacciones_soapaction() {
        return ReporteTransacciones_soapaction;
    }

    public static String getReporteTransacciones_methodname() {
        return ReporteTransacciones_methodname;
    }

    public static String getReporteTransacciones_usuario() {
        return ReporteTransacciones_usuario;
    }

    public static String getReporteTransacciones_clave() {
        return ReporteTransacciones_clave;
    }

    public static String getReporteTransacciones_fechainicial() {
        return ReporteTransacciones_fechainicial;
    }

    public static String getReporteTransacciones_fechafinal() {
        return ReporteTransacciones_fechafinal;
    }

    public static String getReporteTransacciones_referencia() {
        return ReporteTransacciones_referencia;
    }

    public static String getReporteTransacciones_respuesta() {
        return ReporteTransacciones_respuesta;
    }

    public static String getReporteTransacciones_fecha() {
        return ReporteTransacciones_fecha;
    }

    public static String getReporteTransacciones_hora() {
        return ReporteTransacciones_hora;
    }

    public static String getReporteTransacciones_ref() {
        return ReporteTransacciones_ref;
    }

    public static String getReporteTransacciones_valor() {
        return ReporteTransacciones_valor;
    }

    public static String getReporteTransacciones_trx() {
        return ReporteTransacciones_trx;
    }

    public static String getReporteTransacciones_estado() {
        return ReporteTransacciones_estado;
    }

    public static String getReporteTransacciones_idcliente() {
        return ReporteTransacciones_idcliente;
    }

    /****************************************************************************************************************************************/

//************************************** actualizacion de APP *******************************************************************

    private static String actualiazacionAPP_url="https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    /**
     * CatalogoVersionDescargaAPP group. It uses the catalogue endpoint and a www namespace but
     * rya_ names, pairing rya_Usuario with rya_Contrasena and adding rya_VersionApp.
     */
    private static String actualiazacionAPP_namespace="http://www.topup-ns.example/webservices";

    private static String actualiazacionAPP_soapaction="http://www.topup-ns.example/webservices/CatalogoVersionDescargaAPP";

    private static String actualiazacionAPP_methodname="CatalogoVersionDescargaAPP";

    private static String actualiazacionAPP_usuario="rya_Usuario";

    private static String actualiazacionAPP_clave="rya_Contrasena";

    /**
     * rya_VersionApp and the sVersionApp of the CatalogoVersionAPP group share a base word but
     * have different prefixes, so they are distinct names.
     */
    private static String actualiazacionAPP_versionapp="rya_VersionApp";

    public static String getActualiazacionAPP_url() {
        return actualiazacionAPP_url;
    }

    public static String getActualiazacionAPP_namespace() {
        return actualiazacionAPP_namespace;
    }

    public static String getActualiazacionAPP_soapaction() {
        return actualiazacionAPP_soapaction;
    }

    public static String getActualiazacionAPP_methodname() {
        return actualiazacionAPP_methodname;
    }

    public static String getActualiazacionAPP_usuario() {
        return actualiazacionAPP_usuario;
    }

    public static String getActualiazacionAPP_clave() {
        return actualiazacionAPP_clave;
    }

    public static String getActualiazacionAPP_versionapp() {
        return actualiazacionAPP_versionapp;
    }

    //************************************** actualizacion de SHORTCODE *******************************************************************

    private static String shortCode_url= "https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    /**
     * Catalogo_ShortCode group. Like the movimientos and recargaInt groups, it uses the spelling
     * namespane in its field and getter.
     */
    private static String shortCode_namespane= "http://www.topup-ns.example/webservices";

    /**
     * Ends in /Catalogo_ShortCode under the www namespace.
     */
    private static String shortCode_soapaction="http://www.topup-ns.example/webservices/Catalogo_ShortCode";

    private static String shortCode_methodname="Catalogo_ShortCode";

    /**
     * sUsuario and sContrasena, as in the other s-prefixed catalogue groups except
     * recargas_catalogo.
     */
    private static String shortCode_usuario="sUsuario";

    private static String shortCode_clave="sContrasena";

    /**
     * The field is capitalized, and its getter is getShortCode with no group suffix. It holds
     * sShortCode, which occurs in no other group.
     */
    private static String ShortCode="sShortCode";


    public static String getShortCode_url() {
        return shortCode_url;
    }

    public static String getShortCode_namespane() {
        return shortCode_namespane;
    }

    public static String getShortCode_soapaction() {
        return shortCode_soapaction;
    }

    public static String getShortCode_methodname() {
        return shortCode_methodname;
    }

    public static String getShortCode_usuario() {
        return shortCode_usuario;
    }

    public static String getShortCode_clave() {
        return shortCode_clave;
    }

    public static String getShortCode() {
        return ShortCode;
    }

    //************************************** actualizacion de CATALOGO DE PAQUETES PRODUCTO *******************************************************************

    private static String actualiazacionT_codigo="sCodigoProducto";

    /**
     * Catalogo_Paquetes_Datos group. Its four item names come before its address strings and equal
     * the first four recargarjuegos item names.
     */
    private static String actualiazacionT_nombre="sNombreProducto";

    private static String actualiazacionT_valor="sValorProducto";

    private static String actualiazacionT_operadora="sOperadora";

    private static String actualiazacionT_url="https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    private static String actualiazacionT_namespace="http://www.topup-ns.example/webservices";

    /**
     * Ends in /Catalogo_Paquetes_Datos. The data-package top-up group uses Recarga_Paquete_Datos,
     * with singular Paquete, so the two method names differ by more than their first word.
     */
    private static String actualiazacionT_soapaction="http://www.topup-ns.example/webservices/Catalogo_Paquetes_Datos";

    private static String actualiazacionT_methodname="Catalogo_Paquetes_Datos";

    private static String actualiazacionT_usuario="sUsuario";

    private static String actualiazacionT_clave="sContrasena";

    public static String getActualiazacionT_codigo() {
        return actualiazacionT_codigo;
    }

    public static String getActualiazacionT_nombre() {
        return actualiazacionT_nombre;
    }

    public static String getActualiazacionT_valor() {
        return actualiazacionT_valor;
    }

    public static String getActualiazacionT_operadora() {
        return actualiazacionT_operadora;
    }

    public static String getActualiazacionT_url() {
        return actualiazacionT_url;
    }

    public static String getActualiazacionT_namespace() {
        return actualiazacionT_namespace;
    }

    public static String getActualiazacionT_soapaction() {
        return actualiazacionT_soapaction;
    }

    public static String getActualiazacionT_methodname() {
        return actualiazacionT_methodname;
    }

    public static String getActualiazacionT_usuario() {
        return actualiazacionT_usuario;
    }

    public static String getActualiazacionT_clave() {
        return actualiazacionT_clave;
    }

    //************************************* RECARGAS INTERNACIONALES ************************************************

    private static String recargaInt_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * Recargas_Internacionales group on WS_API_Productos. It has the usual product, user, clave,
     * reference, origin and client names, plus a lote number, client names and identification.
     */
    private static String recargaInt_namespane="http://topup-ns.example/webservices";

    /**
     * Ends in /Recargas_Internacionales under the non-www namespace.
     */
    private static String recargaInt_soapaction="http://topup-ns.example/webservices/Recargas_Internacionales";

    private static String recargaInt_methodname="Recargas_Internacionales";

    private static String recargaInt_codigoProducto="rya_CodigoProducto";

    private static String recargaInt_usuario="rya_Usuario";

    private static String recargaInt_clave="rya_Clave";

    private static String recargaInt_referencia="rya_Referencia";

    private static String recargaInt_origen="rya_OrigenTransaccion";

    private static String recargaInt_idCliente="rya_IDCliente";

    /**
     * rya_NumeroLote and rya_Cliente_Nombres occur only here, while rya_Cliente_Identificacion
     * matches the streaming groups.
     */
    private static String recargaInt_numeroLote="rya_NumeroLote";

    private static String recargaInt_nombre="rya_Cliente_Nombres";

    private static String recargaInt_identificacion="rya_Cliente_Identificacion";

    public static String getRecargaInt_url() {
        return recargaInt_url;
    }

    /**
     * This getter keeps the namespane spelling; the class has no getRecargaInt_namespace.
     */
    public static String getRecargaInt_namespane() {
        return recargaInt_namespane;
    }

    public static String getRecargaInt_soapaction() {
        return recargaInt_soapaction;
    }

    public static String getRecargaInt_methodname() {
        return recargaInt_methodname;
    }

    public static String getRecargaInt_codigoProducto() {
        return recargaInt_codigoProducto;
    }

    public static String getRecargaInt_usuario() {
        return recargaInt_usuario;
    }

    public static String getRecargaInt_clave() {
        return recargaInt_clave;
    }

    public static String getRecargaInt_referencia() {
        return recargaInt_referencia;
    }

    public static String getRecargaInt_origen() {
        return recargaInt_origen;
    }

    public static String getRecargaInt_idCliente() {
        return recargaInt_idCliente;
    }

    public static String getRecargaInt_numeroLote() {
        return recargaInt_numeroLote;
    }

    public static String getRecargaInt_nombre() {
        return recargaInt_nombre;
    }

    public static String getRecargaInt_identificacion() {
        return recargaInt_identificacion;
    }

    // CATALOGO DE RECARGAS INTERNACIONALES //

    private static String actualizacionRInt_url="https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    /**
     * Catalogo_Recargas_Internacionales group: catalogue endpoint, www namespace, rya_ names, and
     * rya_Contrasena as its clave name.
     */
    private static String actualizacionRInt_namespace="http://www.topup-ns.example/webservices";

    private static String actualizacionRInt_soapaction="http://www.topup-ns.example/webservices/Catalogo_Recargas_Internacionales";

    private static String actualizacionRInt_methodname="Catalogo_Recargas_Internacionales";

    private static String actualizacionRInt_usuario="rya_Usuario";

    private static String actualizacionRInt_clave="rya_Contrasena";

    /**
     * Six item names: country, operator, product, value, detail and product code. rya_Pais,
     * rya_Producto and rya_Detalle occur only here.
     */
    private static String actualizacionRInt_Pais="rya_Pais";

    private static String actualizacionRInt_Operadora="rya_Operadora";

    private static String actualizacionRInt_Producto="rya_Producto";

    private static String actualizacionRInt_ValorProducto="rya_ValorProducto";

    private static String actualizacionRInt_Detalle="rya_Detalle";

    private static String actualizacionRInt_CodigoProducto="rya_CodigoProducto";

    /**
     * The item getters come before the address getters; the order is cosmetic.
     */
    public static String getActualizacionRInt_Pais() {
        return actualizacionRInt_Pais;
    }

    public static String getActualizacionRInt_Operadora() {
        return actualizacionRInt_Operadora;
    }

    public static String getActualizacionRInt_Producto() {
        return actualizacionRInt_Producto;
    }

    public static String getActualizacionRInt_ValorProducto() {
        return actualizacionRInt_ValorProducto;
    }

    public static String getActualizacionRInt_Detalle() {
        return actualizacionRInt_Detalle;
    }

    public static String getActualizacionRInt_CodigoProducto() {
        return actualizacionRInt_CodigoProducto;
    }

    public static String getActualizacionRInt_url() {
        return actualizacionRInt_url;
    }

    public static String getActualizacionRInt_namespace() {
        return actualizacionRInt_namespace;
    }

    public static String getActualizacionRInt_soapaction() {
        return actualizacionRInt_soapaction;
    }

    public static String getActualizacionRInt_methodname() {
        return actualizacionRInt_methodname;
    }

    public static String getActualizacionRInt_usuario() {
        return actualizacionRInt_usuario;
    }

    public static String getActualizacionRInt_clave() {
        return actualizacionRInt_clave;
    }

/*********************************************************************************************************************************/

    //*************** ACTUALIZACION DE CATALOGO DE SERVICIOS (METODO) ********************

    private static String actualiazacionS_url="https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    /**
     * CatalogoServicios group. Its field names mix the spellings actualiazacionS and
     * actualizacionS, and both spellings carry over to the getters, so a search must cover each.
     */
    private static String actualiazacionS_namespace="http://www.topup-ns.example/webservices";

    private static String actualiazacionS_soapaction="http://www.topup-ns.example/webservices/CatalogoServicios";

    private static String actualiazacionS_methodname="CatalogoServicios";

    private static String actualiazacionS_usuario="sUsuario";

    private static String actualiazacionS_clave="sContrasena";

    /**
     * sCodigoItem is also held by the SC and SA groups, with the same string in all three.
     */
    private static String actualizacionS_CodigoItem="sCodigoItem";

    private static String actualizacionS_NombreServicio="sNombreServicio";

    /**
     * Getters from url through clave use the actualiazacionS spelling, while the last two use
     * actualizacionS.
     */
    public static String getActualiazacionS_url() {
        return actualiazacionS_url;
    }

    public static String getActualiazacionS_namespace() {
        return actualiazacionS_namespace;
    }

    public static String getActualiazacionS_soapaction() {
        return actualiazacionS_soapaction;
    }

    public static String getActualiazacionS_methodname() {
        return actualiazacionS_methodname;
    }

    public static String getActualiazacionS_usuario() {
        return actualiazacionS_usuario;
    }

    public static String getActualiazacionS_clave() {
        return actualiazacionS_clave;
    }

    public static String getActualizacionS_CodigoItem() {
        return actualizacionS_CodigoItem;
    }

    public static String getActualizacionS_NombreServicio() {
        return actualizacionS_NombreServicio;
    }
//************************************************************************************/

//***************** ACTUALIZACION DE CAMPOS DE LAS RECARGAS DE SERVICIOS (METODO) ***********************/

    private static String actualiazacionSC_url="https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    /**
     * CatalogoServiciosCampos group: six s-prefixed item names after the usual address, namespace,
     * action, method, user and clave strings.
     */
    private static String actualiazacionSC_namespace="http://www.topup-ns.example/webservices";

    private static String actualiazacionSC_soapaction="http://www.topup-ns.example/webservices/CatalogoServiciosCampos";

    private static String actualiazacionSC_methodname="CatalogoServiciosCampos";

    private static String actualiazacionSC_usuario="sUsuario";

    private static String actualiazacionSC_clave="sContrasena";

    private static String actualiazacionSC_CodigoItem="sCodigoItem";

    private static String actualiazacionSC_Etiqueta="sEtiqueta";

    /**
     * sCA_Posicion also appears in the SA group, while sOrdenMostrar, sDatosAdicionales and
     * sReferencia occur only here.
     */
    private static String actualiazacionSC_CA_Posicion="sCA_Posicion";

    private static String actualiazacionSC_OrdenMostrar="sOrdenMostrar";

    private static String actualiazacionSC_DatosAdicionales="sDatosAdicionales";

    private static String actualiazacionSC_Referencia="sReferencia";

    public static String getActualiazacionSC_url() {
        return actualiazacionSC_url;
    }

    public static String getActualiazacionSC_namespace() {
        return actualiazacionSC_namespace;
    }

    public static String getActualiazacionSC_soapaction() {
        return actualiazacionSC_soapaction;
    }

    public static String getActualiazacionSC_methodname() {
        return actualiazacionSC_methodname;
    }

    public static String getActualiazacionSC_usuario() {
        return actualiazacionSC_usuario;
    }

    public static String getActualiazacionSC_clave() {
        return actualiazacionSC_clave;
    }

    public static String getActualiazacionSC_CodigoItem() {
        return actualiazacionSC_CodigoItem;
    }

    public static String getActualiazacionSC_Etiqueta() {
        return actualiazacionSC_Etiqueta;
    }

    public static String getActualiazacionSC_CA_Posicion() {
        return actualiazacionSC_CA_Posicion;
    }

    public static String getActualiazacionSC_OrdenMostrar() {
        return actualiazacionSC_OrdenMostrar;
    }

    public static String getActualiazacionSC_DatosAdicionales() {
        return actualiazacionSC_DatosAdicionales;
    }

    public static String getActualiazacionSC_Referencia() {
        return actualiazacionSC_Referencia;
    }
//***********************************************************************************************************

    //***************** ACTUALIZACION DE SERVICIOS ADICIONALES (METODO) ***********************

    private static String actualiazacionSA_url="https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    /**
     * CatalogoServiciosAdicionales group. Its item-code and position names match the SC group, and
     * it adds sCodigoAdicional and sDetalleAdicional.
     */
    private static String actualiazacionSA_namespace="http://www.topup-ns.example/webservices";

    private static String actualiazacionSA_soapaction="http://www.topup-ns.example/webservices/CatalogoServiciosAdicionales";

    private static String actualiazacionSA_methodname="CatalogoServiciosAdicionales";

    private static String actualiazacionSA_usuario="sUsuario";

    private static String actualiazacionSA_clave="sContrasena";

    private static String actualiazacionSA_codigo="sCodigoItem";

    private static String actualiazacionSA_posicion="sCA_Posicion";

    private static String actualiazacionSA_CodigoAdicional="sCodigoAdicional";

    private static String actualiazacionSA_DetalleAdicional="sDetalleAdicional";

    public static String getActualiazacionSA_url() {
        return actualiazacionSA_url;
    }

    public static String getActualiazacionSA_namespace() {
        return actualiazacionSA_namespace;
    }

    public static String getActualiazacionSA_soapaction() {
        return actualiazacionSA_soapaction;
    }

    public static String getActualiazacionSA_methodname() {
        return actualiazacionSA_methodname;
    }

    public static String getActualiazacionSA_usuario() {
        return actualiazacionSA_usuario;
    }

    public static String getActualiazacionSA_clave() {
        return actualiazacionSA_clave;
    }

    public static String getActualiazacionSA_codigo() {
        return actualiazacionSA_codigo;
    }

    public static String getActualiazacionSA_posicion() {
        return actualiazacionSA_posicion;
    }

    public static String getActualiazacionSA_CodigoAdicional() {
        return actualiazacionSA_CodigoAdicional;
    }

    public static String getActualiazacionSA_DetalleAdicional() {
        return actualiazacionSA_DetalleAdicional;
    }
//**********************************************************************************************

    //*************** ACTUALIZACION DE CUENTAS BANCARIAS (METODO) ********************

    private static String actualiazacionB_url="https://www.topup-api.example/coreWS/WS_API_Productos.asmx";

    /**
     * CuentasBancarias group on WS_API_Productos, with a non-www namespace, unlike
     * RegistrarDeposito, which shares its rya_CodigoBanco name.
     */
    private static String actualiazacionB_namespace="http://topup-ns.example/webservices";

    private static String actualiazacionB_soapaction="http://topup-ns.example/webservices/CuentasBancarias";

    private static String actualiazacionB_methodname="CuentasBancarias";

    private static String actualiazacionB_usuario="rya_Usuario";

    private static String actualiazacionB_clave="rya_Clave";

    private static String actualiazacionB_CodigoBanco="rya_CodigoBanco";

    /**
     * rya_BancoCuenta occurs only here. The group also defines the shared response-code name.
     */
    private static String actualiazacionB_BancoCuenta="rya_BancoCuenta";

    private static String actualiazacionB_CodigoRespuesta="rya_CodigoRespuesta";

    public static String getActualiazacionB_url() {
        return actualiazacionB_url;
    }

    public static String getActualiazacionB_namespace() {
        return actualiazacionB_namespace;
    }

    public static String getActualiazacionB_soapaction() {
        return actualiazacionB_soapaction;
    }

    public static String getActualiazacionB_methodname() {
        return actualiazacionB_methodname;
    }

    public static String getActualiazacionB_usuario() {
        return actualiazacionB_usuario;
    }

    public static String getActualiazacionB_clave() {
        return actualiazacionB_clave;
    }

    public static String getActualiazacionB_CodigoBanco() {
        return actualiazacionB_CodigoBanco;
    }

    public static String getActualiazacionB_BancoCuenta() {
        return actualiazacionB_BancoCuenta;
    }

    public static String getActualiazacionB_CodigoRespuesta() {
        return actualiazacionB_CodigoRespuesta;
    }
//******************************************************************************************

    //*************** ACTUALIZACION DE LA VERSION DE LA APP (METODO) ********************

    private static String actualiazacionV_url="https://www.topup-api.example/coreWS/wsCatalogoProductos.asmx";

    /**
     * CatalogoVersionAPP group: catalogue endpoint and www namespace with s-prefixed names.
     * sVersionApp is its only name beyond user and clave.
     */
    private static String actualiazacionV_namespace="http://www.topup-ns.example/webservices";

    /**
     * Ends in /CatalogoVersionAPP. The CatalogoVersionDescargaAPP group shares the catalogue
     * endpoint but uses the rya_ prefix style.
     */
    private static String actualiazacionV_soapaction="http://www.topup-ns.example/webservices/CatalogoVersionAPP";

    private static String actualiazacionV_methodname="CatalogoVersionAPP";

    private static String actualiazacionV_usuario="sUsuario";

    private static String actualiazacionV_clave="sContrasena";

    private static String actualiazacionV_versionapp="sVersionApp";

    public static String getActualiazacionV_url() {
        return actualiazacionV_url;
    }

    public static String getActualiazacionV_namespace() {
        return actualiazacionV_namespace;
    }

    public static String getActualiazacionV_soapaction() {
        return actualiazacionV_soapaction;
    }

    public static String getActualiazacionV_methodname() {
        return actualiazacionV_methodname;
    }

    public static String getActualiazacionV_usuario() {
        return actualiazacionV_usuario;
    }

    public static String getActualiazacionV_clave() {
        return actualiazacionV_clave;
    }

    /**
     * Last getter in the class; like every other getter, it returns its constant unchanged.
     */
    public static String getActualiazacionV_versionapp() {
        return actualiazacionV_versionapp;
    }
}
