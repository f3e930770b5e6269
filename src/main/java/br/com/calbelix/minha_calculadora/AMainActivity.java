/*
 * Shows the app's opening screen: it picks a display language, sets a localized start label and a
 * remote logo, and from the fifth launch on may show a dialog asking for sponsorship before moving
 * on to DrawableActivityMain. The language index and a launch counter live in SharedPreferences,
 * and the index is also written into DrawableActivityMain's static fields so the next screen
 * shares it. While the screen is started, Firebase Realtime Database listeners copy a show-dialog
 * flag and eight localized message texts into preferences. onCreate reads those cached values, so
 * remote changes reach the dialog only on a later onCreate. onStop detaches every listener that
 * onStart registered.
 */
package br.com.calbelix.minha_calculadora;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AMainActivity extends AppCompatActivity {
    TextView comecar;
    String Menu, contribuir, aviso, msn2, msn3, dontCare, mensagemPedido, mensagemPedidoApp, IDIOMA_DE_EXIBICAO, MENSAGEM_DOACAO, continuar;
    ImageView logo, medalha1;
    public FrameLayout buttonStart;
    /**
     * The child references are built at field initialization, before onCreate. Each node name
     * pairs with one preference key written by the matching listener in onStart.
     */
    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    DatabaseReference DBFilhaMostraPedido = DataBaseMain.child("mostrarPedido");
    DatabaseReference DBFilhaPedidoPT = DataBaseMain.child("pedidoPatroPT");
    DatabaseReference DBFilhaPedidoEN = DataBaseMain.child("pedidoPatroEN");
    DatabaseReference DBFilhaPedidoES = DataBaseMain.child("pedidoPatroES");
    DatabaseReference DBFilhaPedidoCH = DataBaseMain.child("pedidoPatroCH");
    DatabaseReference DBFilhaPedidoAppPT = DataBaseMain.child("pedidoPatroAppPT");
    DatabaseReference DBFilhaPedidoAppEN = DataBaseMain.child("pedidoPatroAppEN");
    DatabaseReference DBFilhaPedidoAppES = DataBaseMain.child("pedidoPatroAppES");
    DatabaseReference DBFilhaPedidoAppCH = DataBaseMain.child("pedidoPatroAppCH");
    /**
     * Maps each reference to the listener attached to it, so onStop can detach exactly those
     * listeners. The same reference objects are used as keys on every onStart, so put replaces the
     * old entry instead of adding another.
     */
    Map<DatabaseReference, ValueEventListener> ouvintes = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amain);
        buttonStart = findViewById(R.id.buttonStar);
        comecar = findViewById(R.id.Comecar);
        logo = findViewById(R.id.TelaUmLogo);
        // The language index is stored in static fields of DrawableActivityMain, so that screen
        // reads the same value without it being passed in the Intent.
        DrawableActivityMain.qualIdioma = getSharedPreferences(IDIOMA_DE_EXIBICAO, MODE_PRIVATE);
        // The default of 1 means Portuguese when nothing has been saved yet.
        DrawableActivityMain.contIdioma = DrawableActivityMain.qualIdioma.getInt("contIdioma", 1);
        SharedPreferences cont = getSharedPreferences(MENSAGEM_DOACAO, MODE_PRIVATE);
        // Launch counter: it reads 1 on the very first launch and is incremented once per onCreate
        // further down.
        int minhaCont = cont.getInt("contador",1);
        // Stays true until the user taps the neutral button of the sponsorship dialog, which
        // stores false and suppresses the dialog for good.
        boolean mostraMensagem = cont.getBoolean("caguei", true);
        // On the first launch the saved language is overridden by the device locale and persisted,
        // so later launches keep the user's stored choice instead of re-detecting it.
        if (minhaCont == 1) { //Verifica a Linguagem Local no Primeiro Uso
            switch (Locale.getDefault().getLanguage()) {
                case "pt":
                    DrawableActivityMain.contIdioma = 1;
                    break;
                case "en":
                    DrawableActivityMain.contIdioma = 2;
                    break;
                case "es":
                    DrawableActivityMain.contIdioma = 3;
                    break;
                case "zh":
                    DrawableActivityMain.contIdioma = 4;
                    break;
                // Any language other than Portuguese, English, Spanish or Chinese falls back to
                // English (index 2).
                default:
                    DrawableActivityMain.contIdioma = 2;
            }
            SharedPreferences.Editor qualIdioma = DrawableActivityMain.qualIdioma.edit();
            qualIdioma.putInt("contIdioma", DrawableActivityMain.contIdioma);
            qualIdioma.apply();
        }
        // All four conditions must hold. The flag defaults to false and is written only by the
        // onStart listener, so the first launch never shows the dialog. For example, on the fifth
        // launch minhaCont is 5, which passes the check when the flag is cached as true, a Wi-Fi
        // or cellular network is active, and the user has not opted out.
        if (cont.getBoolean("mostraMensagemPedido", false) && minhaCont > 4 && verificaConexao() && mostraMensagem) {
            switch (DrawableActivityMain.contIdioma) {
                case 1: //Interface na lingua nativa Portuguesa
                    Menu = "Menu";
                    aviso = "Dá essa força";
                    contribuir = "Tweet";
                    dontCare = "Caguei";
                    // The text cached from the database replaces the built-in default whenever an
                    // earlier session stored it. A missing remote node leaves no key, so the
                    // default is used.
                    mensagemPedidoApp = cont.getString("mensagemPatroAppPT", "Me ajude a conseguir um anunciante, por favor.\n" +
                            "O tweet já está com as hashtags. É só enviar.\n" +
                            "Muito obrigado pela consideração");
                    mensagemPedido = cont.getString("mensagemPatroPT", "Patrocina o app do @devexemplo , @lojaexemplo \nDá essa força pro cara.\n=)\nhttps://short.example/patrocinio");
                    msn2 = "Envie um tweet";
                    msn3 = "Patrocina a gente";
                    break;
                case 2: //Interface na lingua nativa Inglesa
                    Menu = "Menu";
                    aviso = "Help me";
                    contribuir = "Tweet";
                    dontCare = "Don't care";
                    mensagemPedidoApp = cont.getString("mensagemPatroAppEN", "Contribute by buying a stamp that appears on the home screen.\nIt's useless and does not interfere with app functionality.\nIt's just to encourage me.\nThe stamp appears even if you do not finalize the purchase.\nThank you very much");
                    mensagemPedido = cont.getString("mensagemPatroEN", "Sponsor the @devexemplo app, @lojaexemplo .\nGive him this help.\nhttps://short.example/patrocinio");
                    msn2 = "Send a tweet";
                    msn3 = "Advertise Here";
                    break;
                case 3: //Interface na lingua nativa Espanhol
                    Menu = "Menu";
                    aviso = "Ayúdame";
                    contribuir = "Tweet";
                    dontCare = "No me interesa";
                    mensagemPedidoApp = cont.getString("mensagemPatroAppES", "Me ayuda a conseguir un anunciante, por favor.\nEl tweet ya está con los hashtags. Es sólo enviar.\nMuchas gracias por la consideración");
                    mensagemPedido = cont.getString("mensagemPatroES", "Patrocina la aplicación de @devexemplo, @lojaexemplo .\nDale esa fuerza para él.\nhttps://short.example/patrocinio");
                    msn2 = "Enviar un Tweet";
                    msn3 = "Anúncie aquí";
                    break;
                case 4: //Interface na lingua nativa Chinesa
                    Menu = "菜单";
                    aviso = "帮我";
                    contribuir = "救命";
                    dontCare = "我不在乎";
                    //Mensagem vindo do banco de dados
                    mensagemPedidoApp = cont.getString("mensagemPatroAppCH", "通过购买主屏幕上显示的标记来做出贡献。\n它不会干扰应用程序功能。\n这只是为了鼓励我。\n即使您没有完成购买，也会出现印章。\n非常感谢你。");
                    mensagemPedido = cont.getString("mensagemPatroCH", "赞助@devexemplo应用程序，@lojaexemplo 。\n给他力量。\nhttps://short.example/patrocinio");
                    msn2 = "发送推文";
                    msn3 = "在这里做广告";
                    break;
            }
            // show() does not block, so the code after this block (counter update, label, logo,
            // start button) runs while the dialog is on screen.
            AlertDialog.Builder alerta = new AlertDialog.Builder(AMainActivity.this);
            alerta.setTitle(aviso);
            alerta.setMessage(mensagemPedidoApp);
            alerta.setIcon(R.drawable.icone_tela);
            alerta.setPositiveButton(contribuir, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Envia o pedido de patrocínio por e-mail
                    sendEmail(mensagemPedido, msn2,"comercial@patrocinador.example", msn3);
                }
            });
            alerta.setNegativeButton(Menu, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    segunda();
                }
            });
            alerta.setNeutralButton(dontCare, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Writing false makes mostraMensagem false on every later launch, so the
                    // dialog is not shown again.
                    guardaNoSharedPreferences2("caguei", false);
                    segunda();
                }
            });
            alerta.show();
        }
        // The counter is bumped on every launch whether or not the dialog appeared. After the
        // first launch it holds 2, and the fifth launch reads 5.
        SharedPreferences.Editor pedido = cont.edit();
        pedido.putInt("contador", minhaCont + 1);
        pedido.apply();
        // The start label and the logo follow the same 1 to 4 language index. Glide loads the logo
        // image from Firebase Storage into the ImageView asynchronously.
        switch (DrawableActivityMain.contIdioma) {
            case 1:
                comecar.setText("Começar");
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/logo_portugues.png?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(logo);
                break;
            case 2:
                comecar.setText("Start");
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/logo_ingles.png?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(logo);
                break;
            case 3:
                comecar.setText("Comienzo");
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Espanhol%2FlogoEspanhol.png?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(logo);
                break;
            case 4:
                comecar.setText("启动");
                Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/China%2FlogoChina.png?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(logo);
                break;
        }
        // The start button and the dialog's Menu and neutral buttons all lead to the same next
        // screen through segunda().
        buttonStart.setOnClickListener(new View.OnClickListener() { //Activity Basica ( Botão que inicia o app )
            @Override
            public void onClick(View v) {
                segunda();
            }
        });
    }

    /**
     * Reports whether there is an active network that can be used to reach the sponsorship
     * services. It checks in order that the service, an active network and its capabilities all
     * exist, and returns false as soon as one of them is missing.
     */
    public boolean verificaConexao(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        // Only Wi-Fi or cellular transport counts. An active network with some other transport,
        // such as Ethernet, yields false, and the dialog is then skipped.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Opens the Conta screen on top of this one.
     */
    public void Conta() {
        Intent intent = new Intent(this, Conta.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each listener fires once with the current value after being added, and again on every
        // change, for as long as it stays attached. The value returned by addValueEventListener is
        // the same listener, which is stored for removal in onStop.
        ouvintes.put(DBFilhaMostraPedido, DBFilhaMostraPedido.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The boolean is cached for the next onCreate, not used by the current one,
                // because onCreate has already run by the time onStart attaches this listener.
                guardaNoSharedPreferences2("mostraMensagemPedido", dataSnapshot.getValue(boolean.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
        ouvintes.put(DBFilhaPedidoPT, DBFilhaPedidoPT.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node gives null, and putString with null drops the key, so onCreate
                // falls back to its built-in Portuguese text.
                guardaNoSharedPreferences("mensagemPatroPT", dataSnapshot.getValue(String.class));
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
        ouvintes.put(DBFilhaPedidoEN, DBFilhaPedidoEN.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                guardaNoSharedPreferences("mensagemPatroEN", dataSnapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
        ouvintes.put(DBFilhaPedidoES, DBFilhaPedidoES.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                guardaNoSharedPreferences("mensagemPatroES", dataSnapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
        ouvintes.put(DBFilhaPedidoCH, DBFilhaPedidoCH.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                guardaNoSharedPreferences("mensagemPatroCH", dataSnapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
        ouvintes.put(DBFilhaPedidoAppPT, DBFilhaPedidoAppPT.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                guardaNoSharedPreferences("mensagemPatroAppPT", dataSnapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
        ouvintes.put(DBFilhaPedidoAppEN, DBFilhaPedidoAppEN.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                guardaNoSharedPreferences("mensagemPatroAppEN", dataSnapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
        ouvintes.put(DBFilhaPedidoAppES, DBFilhaPedidoAppES.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                guardaNoSharedPreferences("mensagemPatroAppES", dataSnapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
        ouvintes.put(DBFilhaPedidoAppCH, DBFilhaPedidoAppCH.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                guardaNoSharedPreferences("mensagemPatroAppCH", dataSnapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        }));
    }

    /**
     * The listeners are removed while the screen is stopped; onStart adds them again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Detaching here keeps the listeners from writing preferences while the screen is not
        // visible. The map entries are kept and reused on the next onStart.
        for (Map.Entry<DatabaseReference, ValueEventListener> ouvinte : ouvintes.entrySet()) {
            ouvinte.getKey().removeEventListener(ouvinte.getValue());
        }
    }

    /**
     * Writes one string into the message preferences. apply() saves asynchronously, and the value
     * is read back by onCreate through getString with a built-in default.
     */
    public void guardaNoSharedPreferences(String chave, String valor) {
        SharedPreferences cont = getSharedPreferences(MENSAGEM_DOACAO, MODE_PRIVATE);
        SharedPreferences.Editor pedido = cont.edit();
        pedido.putString(chave, valor);
        pedido.apply();
    }
    /**
     * This is the boolean counterpart of the method above, writing to the same preferences file.
     * Like putString with null, a null value (a missing node) removes the key.
     */
    public void guardaNoSharedPreferences2(String chave, Boolean valor) {
        SharedPreferences cont = getSharedPreferences(MENSAGEM_DOACAO, MODE_PRIVATE);
        SharedPreferences.Editor pedido = cont.edit();
        if (valor == null) pedido.remove(chave); else pedido.putBoolean(chave, valor);
        pedido.apply();
    }
    public void segunda() { //Load a próxima activity ( Tela 2 )
        // This activity is not finished, so pressing back on the next screen returns here.
        Intent vai = new Intent(this, DrawableActivityMain.class);
        startActivity(vai);
    }
    /**
     * Argument order matters: texto is the body, selecao is the chooser title, enviagrande is the
     * single recipient, and assuntoEmail is the email subject.
     */
    protected void sendEmail(String texto, String selecao, String enviagrande, String assuntoEmail) {
        // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in a
        // one-element array.
        String[] TO = {enviagrande};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, assuntoEmail);
        emailIntent.putExtra(Intent.EXTRA_TEXT, texto);
        try {
            // The chooser lets the user pick the app that sends the message. This screen is
            // finished only when starting the chooser succeeds.
            startActivity(Intent.createChooser(emailIntent, selecao));
            finish();
        } catch (ActivityNotFoundException ex) {
            // When no activity can handle the Intent, a short toast is shown and this screen stays
            // open.
            Toast.makeText(AMainActivity.this, "Falha no acesso ao acessar email", Toast.LENGTH_SHORT).show();
        }
    }
}
