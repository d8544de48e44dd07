/*
 * Backend replacement: a small SOAP 1.1 server on 127.0.0.1 standing in for the top-up web
 * service that conexionws names, which can't be had here. It answers every operation the app
 * calls, with the element names of conexionws, from the accounts, catalogues and bills in the
 * plain-text files of stubs/data (read at start); sales, deposits and payments stay in memory
 * while it runs. One-time sign-in codes are printed on its console, as a phone would get them.
 *
 *   java -cp target/classes backend.SoapBackend [port] [data folder]   (default 8088, stubs/data)
 *
 * The app is pointed at it with the system property ws.server=http://127.0.0.1:PORT.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapBackend {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Duration OTP_VALIDITY = Duration.ofMinutes(5);
    private static final BigDecimal MAX_RECARGA = new BigDecimal("100");

    private static class Account {
        String clave, token = "", otp, otpToken;
        BigDecimal saldo, comision;
        boolean pideOtp, otpUsado;
        Instant otpEmitido;
    }

    private static class Venta {
        String usuario, fecha, hora, referencia, estado, idCliente;
        BigDecimal valor;
        List<String> recibo;
    }

    private final Path data;
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Venta> ventas = new ArrayList<>();
    private final List<String> depositos = new ArrayList<>();
    private final List<String[]> facturas = new ArrayList<>();
    private final Map<String, String[]> consultas = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public SoapBackend(Path data) throws IOException {
        this.data = data;
        for (String[] a : rows("cuentas.txt")) {
            Account account = new Account();
            account.clave = a[1];
            account.saldo = new BigDecimal(a[2]);
            account.comision = new BigDecimal(a[3]);
            account.pideOtp = a[4].equals("1");
            accounts.put(a[0], account);
        }
        for (String[] f : rows("facturas.txt")) {
            facturas.add(new String[] {f[0], f[1], f[2], f[3], f[4], "0"});
        }
    }

    public static void main(String[] args) throws IOException {
        SoapBackend backend = new SoapBackend(Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("[backend] listening on http://127.0.0.1:" + port);
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last one-time code sent to the user's phone. */
    public synchronized String otpOf(String usuario) {
        return accounts.get(usuario).otp;
    }

    // ------------------------------------------------------------------ HTTP and SOAP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(in);
            Element call = firstElement((Element) request.getElementsByTagNameNS(SOAP_ENV, "Body").item(0));
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            String op = action == null || action.replace("\"", "").isEmpty() ? call.getLocalName()
                    : action.replace("\"", "").replaceAll(".*/", "");
            Map<String, String> p = new HashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    p.put(n.getLocalName(), n.getTextContent().trim());
                }
            }
            String result;
            synchronized (this) {
                result = operation(op, p);
            }
            body = "<" + op + "Response xmlns=\"" + call.getNamespaceURI() + "\"><" + op + "Result>" + result + "</" + op + "Result></" + op + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Plain fields: name, value, name, value... */
    private static String fields(String... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            sb.append('<').append(pairs[i]).append('>').append(escape(pairs[i + 1])).append("</").append(pairs[i]).append('>');
        }
        return sb.toString();
    }

    private static String codigo(String code, String mensaje) {
        return fields("rya_CodigoRespuesta", code, "rya_MensajeRespuesta", mensaje);
    }

    /** Rows as a NewDataSet of Table elements. */
    private static String tables(List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("<NewDataSet>");
        for (Map<String, String> row : rows) {
            sb.append("<Table>");
            row.forEach((k, v) -> sb.append(fields(k, v)));
            sb.append("</Table>");
        }
        return sb.append("</NewDataSet>").toString();
    }

    private static String tableCode(String code) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("rya_CodigoRespuesta", code);
        return tables(List.of(row));
    }

    /** Rows of a data file, "|"-separated, skipping blank lines and "#" comments. */
    private List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\\|", -1));
            }
        }
        return rows;
    }

    /** A catalogue file as rows keyed by its header line. */
    private List<Map<String, String>> catalogue(String op) throws IOException {
        List<String[]> lines = rows(op + ".txt");
        List<Map<String, String>> result = new ArrayList<>();
        for (String[] line : lines.subList(1, lines.size())) {
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < line.length; i++) {
                row.put(lines.get(0)[i], line[i]);
            }
            result.add(row);
        }
        return result;
    }

    private Map<String, String> find(String op, String key, String value) throws IOException {
        for (Map<String, String> row : catalogue(op)) {
            if (row.get(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ operations

    private String operation(String op, Map<String, String> p) throws IOException {
        switch (op) {
            case "ValidarCliente":
                return validarCliente(p);
            case "ValidarCliente_OTP":
                return validarOtp(p);
            case "CatalogoServicios": case "CatalogoServiciosCampos": case "Catalogo_Paquetes_Datos": case "Catalogo_Recarga_Juegos":
            case "Catalogo_Recargas": case "Catalogo_Recargas_Internacionales": case "Catalogo_Paquetes_Streaming": case "CuentasBancarias":
            case "Catalogo_ShortCode": case "CatalogoVersionAPP": case "CatalogoVersionDescargaAPP": case "CatalogoServiciosAdicionales":
                return catalogueFor(op, p);
            default:
                break;
        }
        Account account = accounts.get(p.get("rya_Usuario"));
        boolean lista = op.equals("ConsultarUltimasTRX") || op.equals("ReporteTransacciones");
        if (account == null || !account.token.equals(p.get("rya_Token")) || account.token.isEmpty()) {
            return lista ? tableCode("220") : codigo("220", "Sesion caducada");
        }
        if (!account.clave.equals(p.get("rya_Clave"))) {
            return lista ? tableCode("400") : codigo(op.equals("CambioClave") ? "201" : "400", "Clave incorrecta");
        }
        String usuario = p.get("rya_Usuario");
        switch (op) {
            case "Obtener_SaldosCuentaCliente":
                return fields("rya_CodigoRespuesta", "200", "rya_SaldoSinComision", money(account.saldo),
                        "rya_SaldoConComision", money(account.comision), "rya_SaldoTotal", money(account.saldo.add(account.comision)));
            case "CambioClave":
                if (p.getOrDefault("rya_ClaveNuevas", "").isEmpty()) {
                    return codigo("400", "Clave nueva vacia");
                }
                account.clave = p.get("rya_ClaveNuevas");
                return codigo("200", "Clave modificada con exito");
            case "Recargas": {
                Map<String, String> operadora = find("Catalogo_Recargas", "sOperadora", p.getOrDefault("rya_Operadora", ""));
                if (operadora == null || !p.getOrDefault("rya_Referencia", "").matches("\\d{9,12}")) {
                    return codigo("400", "Datos incorrectos");
                }
                BigDecimal valor;
                try {
                    valor = new BigDecimal(p.get("rya_ValorRecarga"));
                } catch (RuntimeException e) {
                    return codigo("400", "Datos incorrectos");
                }
                if (valor.stripTrailingZeros().scale() > 0) {
                    return codigo("210", "No incluir decimales");
                }
                if (valor.signum() <= 0 || valor.compareTo(MAX_RECARGA) > 0) {
                    return codigo("230", "Valor no permitido");
                }
                return venta(account, usuario, p, valor, "RECARGA " + operadora.get("sNombreOperadora"), "200");
            }
            case "Recarga_Paquete_Datos": {
                Map<String, String> producto = find("Catalogo_Paquetes_Datos", "sCodigoProducto", p.getOrDefault("rya_CodigoProducto", ""));
                if (producto == null) {
                    producto = find("Catalogo_Recarga_Juegos", "sCodigoProducto", p.getOrDefault("rya_CodigoProducto", ""));
                }
                if (producto == null || p.getOrDefault("rya_Referencia", "").isEmpty()) {
                    return codigo("400", "Datos incorrectos");
                }
                return venta(account, usuario, p, new BigDecimal(producto.get("sValorProducto")), producto.get("sOperadora") + " " + producto.get("sNombreProducto"), "200");
            }
            case "Recarga_Paquetes_Streaming": {
                Map<String, String> plan = find("Catalogo_Paquetes_Streaming", "rya_CodigoProducto", p.getOrDefault("rya_CodigoProducto", ""));
                if (plan == null || p.getOrDefault("rya_Referencia", "").isEmpty() || (plan.get("rya_Email").equals("1") && !p.getOrDefault("rya_Email", "").contains("@"))) {
                    return codigo("400", "Datos incorrectos");
                }
                return venta(account, usuario, p, new BigDecimal(plan.get("rya_ValorProducto")), plan.get("rya_Operadora") + " " + plan.get("rya_NombreProducto"), "200");
            }
            case "Recargas_Internacionales": {
                Map<String, String> producto = find("Catalogo_Recargas_Internacionales", "rya_CodigoProducto", p.getOrDefault("rya_CodigoProducto", ""));
                if (producto == null || p.getOrDefault("rya_Referencia", "").length() < 10) {
                    return codigo("400", "Datos incorrectos");
                }
                return venta(account, usuario, p, new BigDecimal(producto.get("rya_ValorProducto")), producto.get("rya_Pais") + " " + producto.get("rya_Operadora") + " " + producto.get("rya_Detalle"), "0");
            }
            case "RegistrarDeposito":
                return deposito(p);
            case "Consulta_Servicios":
                return consultaServicio(p);
            case "Pago_Servicios":
                return pagoServicio(account, usuario, p);
            case "ConsultarUltimasTRX": {
                List<Map<String, String>> rows = new ArrayList<>();
                List<Venta> propias = ventasDe(usuario);
                for (Venta v : propias.subList(Math.max(0, propias.size() - 4), propias.size())) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("rya_CodigoRespuesta", "200");
                    row.put("rya_Fecha", v.fecha);
                    row.put("rya_Hora", v.hora);
                    row.put("rya_Referencia", v.referencia);
                    row.put("rya_Valor", money(v.valor));
                    row.put("rya_Estado", v.estado);
                    rows.add(row);
                }
                return rows.isEmpty() ? tableCode("300") : tables(rows);
            }
            case "ReporteTransacciones":
                return reporte(usuario, p);
            case "ConsultaReciboServicios": {
                for (Venta v : ventasDe(usuario)) {
                    if (v.idCliente.equals(p.get("rya_IDCliente"))) {
                        return fields("rya_CodigoRespuesta", "200", "rya_Recibo", String.join("|", v.recibo));
                    }
                }
                return codigo("300", "No existe recibo");
            }
            default:
                throw new IllegalArgumentException("Operacion desconocida: " + op);
        }
    }

    private String validarCliente(Map<String, String> p) {
        Account account = accounts.get(p.get("rya_Usuario"));
        if (account == null || !account.clave.equals(p.get("rya_Clave"))) {
            return codigo("201", "Datos incorrectos");
        }
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        if (!account.pideOtp) {
            account.token = token;
            return fields("rya_CodigoRespuesta", "200", "rya_Token", token, "rya_Solicitar_OTP", "0");
        }
        account.otpToken = token;
        account.otp = String.format("%06d", random.nextInt(1000000));
        account.otpEmitido = Instant.now();
        account.otpUsado = false;
        System.out.println("[backend] OTP for " + p.get("rya_Usuario") + ": " + account.otp);
        return fields("rya_CodigoRespuesta", "200", "rya_Token", token, "rya_Solicitar_OTP", "1");
    }

    private String validarOtp(Map<String, String> p) {
        Account account = accounts.get(p.get("rya_Usuario"));
        if (account == null || account.otp == null || !account.clave.equals(p.get("rya_Clave")) || !account.otpToken.equals(p.get("rya_Token"))) {
            return codigo("400", "Datos incorrectos");
        }
        if (account.otpUsado || Duration.between(account.otpEmitido, Instant.now()).compareTo(OTP_VALIDITY) > 0) {
            return codigo("203", "Codigo caducado");
        }
        if (!account.otp.equals(p.get("rya_OTP"))) {
            return codigo("201", "Codigo incorrecto");
        }
        account.otpUsado = true;
        account.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        return fields("rya_CodigoRespuesta", "200", "rya_Token", account.token);
    }

    private String catalogueFor(String op, Map<String, String> p) throws IOException {
        String usuario = p.containsKey("sUsuario") ? p.get("sUsuario") : p.get("rya_Usuario");
        String clave = p.getOrDefault("sContrasena", p.getOrDefault("sClave", p.getOrDefault("rya_Contrasena", p.get("rya_Clave"))));
        Account account = accounts.get(usuario);
        if (account == null || !account.clave.equals(clave)) {
            return "";
        }
        List<Map<String, String>> rows = catalogue(op);
        if (op.equals("CatalogoServiciosAdicionales")) {
            rows.removeIf(r -> !r.get("sCodigoItem").equals(p.get("sCodigoItem")) || !r.get("sCA_Posicion").equals(p.get("sCA_Posicion")));
        }
        return tables(rows);
    }

    private List<Venta> ventasDe(String usuario) {
        List<Venta> propias = new ArrayList<>();
        for (Venta v : ventas) {
            if (v.usuario.equals(usuario)) {
                propias.add(v);
            }
        }
        return propias;
    }

    // Debits the balance and records the sale; 205 when the balance is short.
    private String venta(Account account, String usuario, Map<String, String> p, BigDecimal valor, String producto, String exito) {
        if (account.saldo.compareTo(valor) < 0) {
            return codigo("205", "Saldo Insuficiente");
        }
        account.saldo = account.saldo.subtract(valor);
        LocalDateTime ahora = LocalDateTime.now();
        Venta v = new Venta();
        v.usuario = usuario;
        v.fecha = ahora.format(DateTimeFormatter.ISO_LOCAL_DATE);
        v.hora = ahora.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        v.referencia = p.get("rya_Referencia");
        v.valor = valor;
        v.estado = "APROBADA";
        v.idCliente = p.getOrDefault("rya_IDCliente", "");
        v.recibo = List.of(producto, "Referencia: " + v.referencia, "Valor: $" + money(valor), "Fecha: " + v.fecha + " " + v.hora,
                "Transaccion: " + (ventas.size() + 1), "Gracias por su compra");
        ventas.add(v);
        return fields("rya_CodigoRespuesta", exito, "rya_MensajeRespuesta", "Transaccion Exitosa", "rya_Recibo", String.join("\n", v.recibo));
    }

    private String deposito(Map<String, String> p) throws IOException {
        String banco = p.getOrDefault("rya_CodigoBanco", "");
        String documento = p.getOrDefault("rya_NumeroDocumento", "");
        BigDecimal valor;
        try {
            LocalDate.parse(p.get("rya_FechaDeposito"));
            valor = new BigDecimal(p.get("rya_ValorDeposito"));
        } catch (RuntimeException e) {
            return codigo("400", "Datos incorrectos");
        }
        Map<String, String> cuenta = find("CuentasBancarias", "rya_CodigoBanco", banco);
        if (cuenta == null || documento.isEmpty() || valor.signum() <= 0) {
            return codigo("400", "Datos incorrectos");
        }
        if (depositos.contains(banco + "|" + documento)) {
            return codigo("201", "Deposito ya registrado");
        }
        depositos.add(banco + "|" + documento);
        String recibo = String.join("\n", "DEPOSITO REGISTRADO", cuenta.get("rya_BancoCuenta"), "Documento: " + documento,
                "Fecha: " + p.get("rya_FechaDeposito"), "Valor: $" + money(valor));
        return fields("rya_CodigoRespuesta", "200", "rya_MensajeRespuesta", "Deposito registrado", "rya_Recibo", recibo);
    }

    private String[] factura(Map<String, String> p) {
        for (String[] f : facturas) {
            if (f[0].equals(p.get("rya_CodigoProducto")) && f[1].equals(p.get("rya_Referencia"))) {
                return f;
            }
        }
        return null;
    }

    private String consultaServicio(Map<String, String> p) {
        String[] f = factura(p);
        if (f == null) {
            return codigo("300", "Referencia no encontrada");
        }
        if (f[5].equals("1")) {
            return codigo("201", "La factura ya fue pagada");
        }
        String trx = Long.toString(100000 + random.nextInt(900000));
        consultas.put(trx, f);
        BigDecimal total = new BigDecimal(f[3]).add(new BigDecimal(f[4]));
        return fields("rya_CodigoRespuesta", "200", "rya_Nombres", f[2], "rya_ValorSinComision", f[3], "rya_ValorComision", f[4],
                "rya_ValorTotal", money(total), "rya_AdmiteAbono", "0", "rya_CodigoTRX", trx);
    }

    private String pagoServicio(Account account, String usuario, Map<String, String> p) {
        String[] f = consultas.get(p.getOrDefault("rya_CodigoTRX", ""));
        if (f == null || f != factura(p)) {
            return codigo("400", "Consulte la factura antes de pagar");
        }
        if (f[5].equals("1")) {
            return codigo("201", "La factura ya fue pagada");
        }
        String resultado = venta(account, usuario, p, new BigDecimal(f[3]).add(new BigDecimal(f[4])), "PAGO DE SERVICIO " + f[0] + " " + f[2], "200");
        if (resultado.contains(">200<")) {
            f[5] = "1";
            consultas.remove(p.get("rya_CodigoTRX"));
        }
        return resultado;
    }

    private String reporte(String usuario, Map<String, String> p) {
        String desde = p.getOrDefault("rya_FechaInicial", "");
        String hasta = p.getOrDefault("rya_FechaFinal", "");
        String referencia = p.getOrDefault("rya_Referencia", "");
        if (desde.isEmpty() && referencia.isEmpty()) {
            return tableCode("400");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Venta v : ventasDe(usuario)) {
            boolean enFechas = desde.isEmpty() || (v.fecha.compareTo(desde) >= 0 && v.fecha.compareTo(hasta.isEmpty() ? desde : hasta) <= 0);
            if (enFechas && (referencia.isEmpty() || v.referencia.equals(referencia))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("rya_IDCliente", v.idCliente);
                row.put("rya_CodigoRespuesta", "200");
                row.put("rya_Referencia", v.referencia);
                row.put("rya_Valor", money(v.valor));
                row.put("rya_Fecha", v.fecha);
                row.put("rya_Estado", v.estado);
                rows.add(row);
            }
        }
        return rows.isEmpty() ? tableCode("300") : tables(rows);
    }
}
