/*
 * Shows a receipt text passed in through the launching intent and sends it line by line to a
 * printer reached through PrintService. On creation it switches Bluetooth on and wires a read-only
 * text box and a print button. If the printer is not connected, it opens PrintSetting for a
 * result, and onActivityResult then checks the connection again. The first print tap sends a
 * code-table command before any text. A static text view lets ShowMsg post status text from
 * outside the activity.
 */
package zalnoren.recarga_ya;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.smartdevicesdk.printer.PrintService;

public class PrintTest extends AppCompatActivity implements View.OnClickListener {

    private EditText editText_input;
    /**
     * Static so that the static ShowMsg can reach it; it stays null until findViewById() runs.
     */
    static TextView textView_msg;
    /**
     * Per-instance flag, so the code-table command in lenguaje() is sent once per activity
     * instance rather than on every print.
     */
    private Boolean language = false;
    Context mContext;
    private ImageButton btn_inicio;
    private long idPago;
    private mapeo orm;
    private String codigoTransacionServer;
    private String email;
    private String clave;
    private String referencia;
    private String valor;
    private String codigoUnico;
    private int idServicio;
    private String message = "";

    private static final int PAY_REQUEST = 3;
    public static Handler mhandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_test);
        getSupportActionBar().hide();

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        // getDefaultAdapter() returns null on devices without Bluetooth, so enabling is skipped
        // there.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.enable();
        }

        mContext = this;
        findViewById();
        // Without a printer service there is nothing to print on
        findViewById(R.id.button_printtext).setEnabled(PrintService.pl() != null);
        // state 3: printer connected
        if(PrintService.pl() != null && PrintService.pl().getState() != 3){
            Intent intent = new Intent();
            intent.setClass(PrintTest.this, PrintSetting.class);
            // Uses request code 0; the outcome is checked in onActivityResult.
            startActivityForResult(intent, 0);
        }

            editText_input = findViewById(R.id.editText_input);
            editText_input.setMovementMethod(new ScrollingMovementMethod());

        Intent i = getIntent();

        try {
            message = i.getStringExtra("message");
        } catch (Exception ex) {
        }
        // getStringExtra returns null when the extra is absent; the empty string keeps
        // message.split() in onClick from failing.
        if (message == null) {
            message = "";
        }

        editText_input.setText(message);

        btn_inicio = findViewById(R.id.btnVolver);

        btn_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the menu without calling finish(), so this activity is not closed here.
                Intent i = new Intent(PrintTest.this,menu.class);
                startActivity(i);
            }
        });
    }


    private void lenguaje()
    {
        // ESC t n: select character code table
        byte[] change_language = new byte[]{0x1b, 0x74, 0x00};
        // The last byte is overwritten before sending, so the bytes written are 0x1b 0x74 0x06.
        change_language[2] = 0x06;

        PrintService.pl().write(change_language);
        PrintService.print_Language= "PC1252" ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void findViewById()
    {
        Button button_printtext = findViewById(R.id.button_printtext);
        button_printtext.setOnClickListener(this);
        editText_input = findViewById(R.id.editText_input);
        textView_msg = findViewById(R.id.textView_msg);
        // Removing the key listener makes the box read-only, while the movement method set in
        // onCreate still lets it scroll.
        editText_input.setKeyListener(null);
    }
    @Override
    public void onClick(View v)
    {
        String msg = editText_input.getText().toString();
        switch(v.getId())
        {
            case R.id.button_printtext: {
                
                if(!language)
                {
                    lenguaje();
                    language = true;
                }

                // For example, "A\nB\n" splits into ["A","B"], because split drops trailing empty
                // strings, and each line is sent with its newline added back. An empty message
                // yields one empty line.
                String[] lineas = message.split("\n");

                for(int i = 0; i < lineas.length; i++)
                {
                    // Sleeps 50 ms before and after each line on the calling thread, so a two-line
                    // message adds about 200 ms.
                    delay(50);
                    PrintService.pl().printUnicode(lineas[i]+"\n");
                    delay(50);
                }
                
            }
            break;
        }
    }

    public static void ShowMsg(String strmsg)
    {
        // Guards calls made before findViewById() has bound the view.
        if (textView_msg != null) {
            textView_msg.setText(strmsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after PrintSetting returns and disables the button if the printer is still not in
        // state 3. It never re-enables the button, so a successful connection keeps whatever state
        // onCreate set.
        if(PrintService.pl() != null &&
                PrintService.pl().getState() != 3){
            ((Button)findViewById(R.id.button_printtext)).setEnabled(false);
        }
    }

    private void delay(long milliseconds)
    {
        try {
            // An interrupt ends the pause early; the stack trace is printed and printing goes on.
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void showToast(String mensaje)
    {
        LayoutInflater inflater = getLayoutInflater();
        // Inflates the custom toast layout, puts the text into it, and shows it centred vertically
        // for Toast.LENGTH_LONG.
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(mensaje);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }



}
