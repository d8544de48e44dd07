package zalnoren.recarga_ya;

public final class R {

    public static final class array {
        public static final int Bancos = 2130903040;
        public static final int Paquetes = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static final int blanco = 2131099681;
        public static final int colorAccent = 2131099695;
        public static final int colorBlanco = 2131099696;
        public static final int colorNegro = 2131099697;
        public static final int colorPrimary = 2131099698;
        public static final int colorPrimaryDark = 2131099699;
        public static final int gris = 2131099746;
        public static final int negro = 2131100222;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int title = 2131165766;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bancoctal = 2131230807;
        public static final int borde_cabecera = 2131230808;
        public static final int borde_redondo = 2131230809;
        public static final int btnregresar = 2131230818;
        public static final int btnregresar2 = 2131230819;
        public static final int btnsalir = 2131230820;
        public static final int cambiarclavebtnl = 2131230821;
        public static final int cambioclavel = 2131230822;
        public static final int claro = 2131230823;
        public static final int claro_btn = 2131230824;
        public static final int clave = 2131230825;
        public static final int clave1 = 2131230826;
        public static final int cnt = 2131230827;
        public static final int cnt_btn = 2131230828;
        public static final int cnt_tv_pre = 2131230829;
        public static final int cnttv = 2131230830;
        public static final int consulmovimientosl = 2131230831;
        public static final int consulta = 2131230832;
        public static final int consultandomovimientosesperal = 2131230833;
        public static final int consultasaldol = 2131230834;
        public static final int deposito = 2131230835;
        public static final int deposito1 = 2131230836;
        public static final int directv = 2131230842;
        public static final int dropdwon = 2131230843;
        public static final int entrar = 2131230844;
        public static final int entrar1 = 2131230845;
        public static final int entrar21 = 2131230846;
        public static final int enviardepositol = 2131230847;
        public static final int enviodepositol = 2131230848;
        public static final int estado_cuenta = 2131230849;
        public static final int estadocuenta = 2131230850;
        public static final int estadocuenta1 = 2131230851;
        public static final int fechadepositol = 2131230852;
        public static final int icono = 2131230863;
        public static final int juegos = 2131230864;
        public static final int listadobancosctal = 2131230865;
        public static final int logo = 2131230866;
        public static final int marcorectangulo = 2131230875;
        public static final int montodepositol = 2131230886;
        public static final int movistar = 2131230887;
        public static final int movistar1 = 2131230888;
        public static final int movistar_btn = 2131230889;
        public static final int numerodepositol = 2131230913;
        public static final int paquetes = 2131230914;
        public static final int recarga = 2131230915;
        public static final int recarga1 = 2131230916;
        public static final int recarga2 = 2131230917;
        public static final int recargasl = 2131230918;
        public static final int recint = 2131230919;
        public static final int recordard = 2131230920;
        public static final int regresar = 2131230921;
        public static final int saldo = 2131230922;
        public static final int saldo1 = 2131230923;
        public static final int serv = 2131230924;
        public static final int servicios = 2131230925;
        public static final int streaming = 2131230926;
        public static final int titulocambioclavel = 2131230929;
        public static final int tituloconsultandol = 2131230930;
        public static final int titulodepositol = 2131230931;
        public static final int tituloingresol = 2131230932;
        public static final int titulomovimientosl = 2131230933;
        public static final int tituloopcionesl = 2131230934;
        public static final int titulorecargasl = 2131230935;
        public static final int tool = 2131230936;
        public static final int tuenti = 2131230939;
        public static final int tuenti1 = 2131230940;
        public static final int tuenti_btn = 2131230941;
        public static final int tvcable = 2131230942;
        public static final int ultimoscuatromovimientosl = 2131230943;
        public static final int update = 2131230944;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ICable = 2131296261;
        public static final int IClaro = 2131296262;
        public static final int ICnt = 2131296263;
        public static final int IDirectv = 2131296264;
        public static final int IMovistar = 2131296265;
        public static final int ITuenti = 2131296266;
        public static final int Mens_Tit = 2131296268;
        public static final int bt_salir = 2131296361;
        public static final int bt_scan = 2131296362;
        public static final int btnActualizar = 2131296363;
        public static final int btnCclave = 2131296364;
        public static final int btnCntTV = 2131296365;
        public static final int btnConsultaPagos = 2131296366;
        public static final int btnDeposito = 2131296367;
        public static final int btnDepositos = 2131296368;
        public static final int btnEnviar = 2131296369;
        public static final int btnImpresora = 2131296370;
        public static final int btnMovimientos = 2131296371;
        public static final int btnNvaClave = 2131296372;
        public static final int btnPaquetes = 2131296373;
        public static final int btnRCable = 2131296374;
        public static final int btnRClaro = 2131296375;
        public static final int btnRDirectv = 2131296376;
        public static final int btnRMovistar = 2131296377;
        public static final int btnRTuenti = 2131296378;
        public static final int btnReCnt = 2131296379;
        public static final int btnRecInt = 2131296380;
        public static final int btnRecargas = 2131296381;
        public static final int btnRegresar = 2131296382;
        public static final int btnRegresarcc = 2131296383;
        public static final int btnRegresardep = 2131296384;
        public static final int btnRegresarpaq = 2131296385;
        public static final int btnSaldo = 2131296386;
        public static final int btnSalir = 2131296387;
        public static final int btnServicios = 2131296388;
        public static final int btnStreaming = 2131296389;
        public static final int btnValidarOTP = 2131296390;
        public static final int btnVolver = 2131296391;
        public static final int btn_CNT = 2131296392;
        public static final int btn_Claro = 2131296393;
        public static final int btn_Movistar = 2131296394;
        public static final int btn_Tuenti = 2131296395;
        public static final int btn_buscar = 2131296396;
        public static final int btn_consultar = 2131296397;
        public static final int btn_fecha = 2131296398;
        public static final int btn_fechahasta = 2131296399;
        public static final int btn_juegos = 2131296400;
        public static final int btnherramientas = 2131296401;
        public static final int btnpaquete = 2131296402;
        public static final int btnrecargaint = 2131296403;
        public static final int button_printtext = 2131296405;
        public static final int chrecordar = 2131296427;
        public static final int cntTV = 2131296435;
        public static final int container = 2131296443;
        public static final int custom_spinner = 2131296454;
        public static final int editText_input = 2131296491;
        public static final int email = 2131296496;
        public static final int estado = 2131296501;
        public static final int etDialog = 2131296502;
        public static final int et_Identificacion = 2131296503;
        public static final int et_documento = 2131296504;
        public static final int et_etiqueta = 2131296505;
        public static final int et_nombrecliente = 2131296506;
        public static final int et_otp = 2131296507;
        public static final int et_pass = 2131296508;
        public static final int et_referencia = 2131296509;
        public static final int et_search = 2131296510;
        public static final int footer = 2131296527;
        public static final int header = 2131296541;
        public static final int imageView = 2131296554;
        public static final int imageView1 = 2131296555;
        public static final int imageView2 = 2131296556;
        public static final int imageView3 = 2131296557;
        public static final int imageView4 = 2131296558;
        public static final int imageView5 = 2131296559;
        public static final int imageView6 = 2131296560;
        public static final int imageView7 = 2131296561;
        public static final int imagentitle = 2131296562;
        public static final int information = 2131296566;
        public static final int iv_test = 2131296571;
        public static final int layoutscan = 2131296576;
        public static final int liner = 2131296583;
        public static final int list_black = 2131296585;
        public static final int list_content = 2131296586;
        public static final int lista = 2131296588;
        public static final int listaDialog = 2131296589;
        public static final int listdevice = 2131296590;
        public static final int llDialog = 2131296591;
        public static final int ll_email = 2131296592;
        public static final int ll_telefono = 2131296593;
        public static final int ll_tipoidentificacion = 2131296594;
        public static final int ll_valoridentificacion = 2131296595;
        public static final int logTextView = 2131296596;
        public static final int lv_servicios = 2131296597;
        public static final int pagar = 2131296683;
        public static final int progressBar = 2131296698;
        public static final int progressBar2 = 2131296699;
        public static final int root_layout = 2131296710;
        public static final int sp01 = 2131296751;
        public static final int sp_identi = 2131296752;
        public static final int sp_operadora = 2131296753;
        public static final int sp_pais = 2131296754;
        public static final int sp_producto = 2131296755;
        public static final int sp_productos = 2131296756;
        public static final int sp_valor = 2131296757;
        public static final int sp_valores = 2131296758;
        public static final int spinnerlista = 2131296761;
        public static final int sppaq = 2131296764;
        public static final int temporizador = 2131296798;
        public static final int text = 2131296803;
        public static final int textView = 2131296810;
        public static final int textView2 = 2131296811;
        public static final int textView4 = 2131296812;
        public static final int textView5 = 2131296813;
        public static final int textView_msg = 2131296814;
        public static final int textView_state = 2131296815;
        public static final int toast_layout_root = 2131296831;
        public static final int toggBtn = 2131296832;
        public static final int tvTitulo = 2131296845;
        public static final int tv_comision = 2131296846;
        public static final int tv_deuda = 2131296847;
        public static final int tv_nombre = 2131296848;
        public static final int tv_status = 2131296849;
        public static final int tv_title = 2131296850;
        public static final int tv_valor = 2131296851;
        public static final int txCable = 2131296852;
        public static final int txClaro = 2131296853;
        public static final int txClave = 2131296854;
        public static final int txCnt = 2131296855;
        public static final int txCntTv = 2131296856;
        public static final int txDirectv = 2131296857;
        public static final int txMonto = 2131296858;
        public static final int txMovistar = 2131296859;
        public static final int txNdeposito = 2131296860;
        public static final int txNumRecarga = 2131296861;
        public static final int txTuenti = 2131296862;
        public static final int txUsuario = 2131296863;
        public static final int tx_Email = 2131296864;
        public static final int tx_telefono = 2131296865;
        public static final int txclavede = 2131296866;
        public static final int txcontrasenia = 2131296867;
        public static final int txcontraseniaconfir = 2131296868;
        public static final int txdiadep = 2131296869;
        public static final int txdndeposito = 2131296870;
        public static final int txfecha = 2131296871;
        public static final int txpaqselect = 2131296872;
        public static final int txvCable = 2131296873;
        public static final int txvCnt = 2131296874;
        public static final int txvCntTv = 2131296875;
        public static final int txvDirectv = 2131296876;
        public static final int txvMovistar = 2131296877;
        public static final int txvclaro = 2131296878;
        public static final int txversion = 2131296879;
        public static final int txvmonto = 2131296880;
        public static final int txvtuenti = 2131296881;
        public static final int view2 = 2131296888;
        public static final int view6 = 2131296889;
        public static final int volver = 2131296898;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_acceso = 2131492892;
        public static final int activity_cambioclave = 2131492893;
        public static final int activity_consultar = 2131492894;
        public static final int activity_consultar_pagos = 2131492895;
        public static final int activity_deposito = 2131492896;
        public static final int activity_herramientas = 2131492897;
        public static final int activity_juegos = 2131492898;
        public static final int activity_load = 2131492899;
        public static final int activity_loader = 2131492900;
        public static final int activity_log = 2131492901;
        public static final int activity_menu = 2131492902;
        public static final int activity_movimientos = 2131492903;
        public static final int activity_operadoras = 2131492904;
        public static final int activity_paquetes = 2131492905;
        public static final int activity_print_setting = 2131492906;
        public static final int activity_print_test = 2131492907;
        public static final int activity_recargas = 2131492908;
        public static final int activity_recargas_internacionales = 2131492909;
        public static final int activity_servicios = 2131492910;
        public static final int activity_streaming = 2131492911;
        public static final int activity_update = 2131492912;
        public static final int activity_validar_token = 2131492913;
        public static final int device_name = 2131492931;
        public static final int dialog = 2131492932;
        public static final int list_black_text = 2131492933;
        public static final int simple_spinner_dropdown_item = 2131492991;
        public static final int spinnerlista = 2131492992;
        public static final int toast = 2131493010;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int PARAMETRO_ACCESO = 2131689472;
        public static final int PARAMETRO_CAMBIOCLAVE = 2131689473;
        public static final int PARAMETRO_CLARO = 2131689474;
        public static final int PARAMETRO_CNT = 2131689475;
        public static final int PARAMETRO_CNT_TV_PRE = 2131689476;
        public static final int PARAMETRO_CONMOVIMIENTO = 2131689477;
        public static final int PARAMETRO_CONSALDO = 2131689478;
        public static final int PARAMETRO_DEPOSITO = 2131689479;
        public static final int PARAMETRO_DIRECTV = 2131689480;
        public static final int PARAMETRO_MOVISTAR = 2131689481;
        public static final int PARAMETRO_PAQUETE = 2131689482;
        public static final int PARAMETRO_TUENTI = 2131689483;
        public static final int PARAMETRO_TVCABLE = 2131689484;
        public static final int PHONE_ENVIA = 2131689485;
        public static final int PHONE_RECIBE = 2131689486;
        public static final int action_sign_in = 2131689514;
        public static final int action_sign_in_short = 2131689515;
        public static final int app_name = 2131689517;
        public static final int button_scan = 2131689521;
        public static final int chose = 2131689526;
        public static final int error_field_required = 2131689528;
        public static final int error_incorrect_password = 2131689530;
        public static final int error_invalid_email = 2131689531;
        public static final int error_invalid_password = 2131689532;
        public static final int mode_bt = 2131689575;
        public static final int mode_usb = 2131689576;
        public static final int mode_wifi = 2131689577;
        public static final int none_found = 2131689616;
        public static final int none_paired = 2131689617;
        public static final int permission_rationale = 2131689623;
        public static final int prompt_email = 2131689624;
        public static final int prompt_password = 2131689625;
        public static final int scanning = 2131689626;
        public static final int select_device = 2131689628;
        public static final int str_autoprint = 2131689630;
        public static final int str_autotime = 2131689631;
        public static final int str_cannotcreate2d = 2131689632;
        public static final int str_cannotcreatebar = 2131689633;
        public static final int str_checkdevice = 2131689634;
        public static final int str_close = 2131689635;
        public static final int str_connected = 2131689636;
        public static final int str_connecting = 2131689637;
        public static final int str_create2d = 2131689638;
        public static final int str_createbar = 2131689639;
        public static final int str_devecehasblue = 2131689640;
        public static final int str_device = 2131689641;
        public static final int str_disconnect = 2131689642;
        public static final int str_disconnected = 2131689643;
        public static final int str_exit = 2131689644;
        public static final int str_faileconnect = 2131689645;
        public static final int str_hasnodevice = 2131689646;
        public static final int str_hintprint = 2131689647;
        public static final int str_lose = 2131689648;
        public static final int str_matched = 2131689649;
        public static final int str_nomatched = 2131689650;
        public static final int str_open = 2131689651;
        public static final int str_openimg = 2131689652;
        public static final int str_order = 2131689653;
        public static final int str_print_order = 2131689654;
        public static final int str_printbarcode = 2131689655;
        public static final int str_printbarcode_desc = 2131689656;
        public static final int str_printcmd = 2131689657;
        public static final int str_printcmd_desc = 2131689658;
        public static final int str_printer_bufferfull = 2131689659;
        public static final int str_printer_buffernull = 2131689660;
        public static final int str_printer_hightemperature = 2131689661;
        public static final int str_printer_lowpower = 2131689662;
        public static final int str_printer_nopaper = 2131689663;
        public static final int str_printer_printing = 2131689664;
        public static final int str_printer_state = 2131689665;
        public static final int str_printimg = 2131689666;
        public static final int str_printimg_desc = 2131689667;
        public static final int str_printqrcode = 2131689668;
        public static final int str_printqrcode_desc = 2131689669;
        public static final int str_printunicode = 2131689670;
        public static final int str_printword = 2131689671;
        public static final int str_printword_desc = 2131689672;
        public static final int str_scan = 2131689673;
        public static final int str_scaning = 2131689674;
        public static final int str_scanover = 2131689675;
        public static final int str_succonnect = 2131689676;
        public static final int str_unconnected = 2131689677;
        public static final int title_other_devices = 2131689678;
        public static final int title_paired_devices = 2131689679;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityThemeNoActionBar = 2131755008;
        public static final int AppTheme = 2131755018;
        public static final int TemaRojo = 2131755384;
        public static final int mySpinnerItemStyle = 2131756066;

        private style() {
        }
    }

    private R() {
    }
}
