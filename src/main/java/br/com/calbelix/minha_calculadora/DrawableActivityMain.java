/*
 * Main screen of a statistics calculator. It is a navigation drawer whose entries open calculator
 * screens on a tap and formula screens on a long press, with labels, flag images and dialog texts
 * picked by a stored language code from 1 to 4. onCreate reads that code and the launch counter
 * from preferences, fills the texts, may show a translation-help dialog and, on every sixth
 * creation until the user rates, a rating dialog, then wires the listeners. onStart attaches
 * Realtime Database listeners that copy each remote value into preferences, and onStop detaches
 * them, so the banner choice in onCreate and the banner's touch handler read values cached by an
 * earlier start. Tapping a flag saves a new code and recreates the activity, so onCreate applies
 * it.
 */
package br.com.calbelix.minha_calculadora;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Drawer activity that is also its own navigation listener, so onNavigationItemSelected handles
 * every drawer menu item. Most of its state is fields filled in onCreate and read later by the
 * click, touch and dialog handlers.
 */
public class DrawableActivityMain extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * WebView for the banner. onCreate must look it up before the language switch, because
     * carregaWebView and qualBanner load pages into it.
     */
    WebView baner;

    //Firebase base de dados
    DatabaseReference DataBaseMain = FirebaseDatabase.getInstance().getReference();
    /**
     * These child references are built when the activity object is constructed, before onCreate
     * runs. Each one is paired with a preference key in onStart.
     */
    DatabaseReference DBFilhaLinkYouTube = DataBaseMain.child("linkYouTube");
    DatabaseReference DBFilhaMensagemPort = DataBaseMain.child("mensagemPortugues");
    DatabaseReference DBFilhaMensagemEng = DataBaseMain.child("mensagemIngles");
    DatabaseReference DBFilhaMensagemEsp = DataBaseMain.child("mensagemEspanhol");
    DatabaseReference DBFilhaMensagemChin = DataBaseMain.child("mensagemChines");
    DatabaseReference DBFilhaBancoInter = DataBaseMain.child("bancoInter");
    DatabaseReference DBFilhaBannerNaGringa = DataBaseMain.child("bannerNaGringa");
    DatabaseReference DBFilhaQualBanner = DataBaseMain.child("qualBanner");
    DatabaseReference DBFilhaQualBannerGringo = DataBaseMain.child("qualBannerGringo");
    DatabaseReference DBFilhaLinkBaner = DataBaseMain.child("bancoJovemNerd");
    DatabaseReference DBFilhaContadorBaner = DataBaseMain.child("bancoJovemNerdContador");
    DatabaseReference DBFilhaContadorBanerGringo = DataBaseMain.child("bancoJovemNerdContadorGringo");
    /**
     * Pairs each database reference with the listener attached to it in onStart, so onStop can
     * detach exactly those listeners. Because the keys are the same references on every start, a
     * new put replaces the old pair instead of adding a second one.
     */
    Map<DatabaseReference, ValueEventListener> ouvintes = new HashMap<>();
    /**
     * Set in onCreate and used only by the banner's touch handler to log tap events.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    //TEXTOS DO MENU
    TextView menu1;
    /**
     * menu1 to menu11 are the drawer entry labels. Only the language switch in onCreate writes
     * their text, in the same order for all four languages.
     */
    TextView menu2;
    TextView menu3;
    TextView menu4;
    TextView menu5;
    TextView menu6;
    TextView menu7;
    TextView menu8;
    TextView menu9;
    TextView menu10;
    TextView menu11;

    //ARQUIVOS DE ACESSO AO SHHARED PREFERENCE
    public String CONTROLE_DE_ACESSO;//VARÁVEL DE TIPO STRING.
    /**
     * Names the preferences file that holds the language code under "contIdioma".
     * CONTROLE_DE_ACESSO names the file that holds every other key written by this class.
     */
    public String IDIOMA_DE_EXIBICAO;//VARÁVEL DE TIPO STRING.

    /**
     * Holds the chosen language under "contIdioma". It is static because AMainActivity also opens
     * and writes it.
     */
    public static SharedPreferences qualIdioma;
    /**
     * Language code used by the switches of every screen: 1 Portuguese (Brasil), 2 English, 3
     * Spanish, 4 Chinese. AMainActivity saves the device language on the first launch, and onCreate
     * reads it with 1 as the default.
     */
    public static int contIdioma;

    public static int quantidadeDecimais;
    /**
     * Read in onCreate from "VibrarOuNao", with true when the key is missing, and changed by the
     * vibration dialog. It is static, so one value is shared by every instance of the class.
     */
    public static boolean vibracaoBotoes;

    //CONTA
    int cont;

    //verifica conexão
    String mensagemInternet;

    //mensagem apresentada ao entrar no APP
    String mensagemDefault;
    /**
     * Texts of the rating dialog, chosen by language in onCreate. The fields alerta and msn are
     * also overwritten by the formulas dialog in onNavigationItemSelected, and there msn holds the
     * message text itself rather than a preference key.
     */
    String avaliar;
    String later;
    String msn;
    String alerta;

    //Bandeiras para a escolha do idioma
    public ImageView pt;
    /**
     * pt, en, es and ch are the four flag images. Each one gets a lit or greyed picture from the
     * language switch and a click listener that stores its code (1 to 4) and recreates the screen.
     */
    public ImageView en;
    public ImageView es;
    public ImageView ch;


    /**
     * Drawer entries. A tap reaches the onClick methods, and a long press, set up in onCreate,
     * opens the matching formula screen.
     */
    public FrameLayout entradaAmostras;
    public FrameLayout entradaFrequencias;
    public FrameLayout entradaRegLin;
    public FrameLayout entradaRegLinSomatorio;
    public FrameLayout entradaTabFreq;
    public FrameLayout entradaBinomila;
    public FrameLayout entradaPoisson;
    public FrameLayout entradaTesteTUmaMedia;
    public FrameLayout entradaTesteTDuasMedias;
    public FrameLayout entradaDistribuicaoNormal;
    public FrameLayout entradaQuiQuadrado;

    /**
     * Everything in this method runs again on each language change, because qualIdioma finishes
     * this instance and starts a fresh one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; every findViewById below returns null without it.
        setContentView(R.layout.activity_drawable_activity_main);


        //Recupera o valor que está no arquivo de acesso
        SharedPreferences valor =
                getSharedPreferences(CONTROLE_DE_ACESSO,
                        MODE_PRIVATE);


        //analize
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The toolbar becomes the action bar, so the drawer toggle below can put its hamburger
        // icon on it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Some entries share a formula screen: the two descriptive entries both open
        // Formulas_est_descritiva, and the two regression entries both open
        // Formulas_Regressao_Linear.
        entradaAmostras = findViewById(R.id.idMenuAmostra);
        entradaFrequencias = findViewById(R.id.idMenuFrequencias);
        entradaRegLin = findViewById(R.id.idMenuRegLin);
        entradaRegLinSomatorio = findViewById(R.id.idMenuRegLinSomatorio);
        entradaBinomila = findViewById(R.id.idMenuBinomial);
        entradaPoisson = findViewById(R.id.idMenuPoisson);
        entradaTesteTUmaMedia = findViewById(R.id.idMenuTesteTUmaMedia);
        entradaTesteTDuasMedias = findViewById(R.id.idMenuTesteTDuasMedias);
        entradaDistribuicaoNormal = findViewById(R.id.idMenuDistribicaoNormal);
        entradaQuiQuadrado = findViewById(R.id.idMenuQuiQuadrado);
        entradaTabFreq = findViewById(R.id.idMenuTabFreq);

        //Bandeiras para a escolha dos idiomas
        pt = findViewById(R.id.idpt);
        en = findViewById(R.id.iden);
        es = findViewById(R.id.ides);
        ch = findViewById(R.id.idch);

        // The toggle links the toolbar icon to the drawer. Calling syncState right after sets the
        // icon to match the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Routes drawer menu taps to onNavigationItemSelected in this class.
        navigationView.setNavigationItemSelectedListener(this);


        //Recupera o valor que está no arquivo de acesso
        qualIdioma =
                getSharedPreferences(IDIOMA_DE_EXIBICAO,
                        MODE_PRIVATE);


        // Looked up before the switch below, since each case calls carregaWebView, which loads
        // into this view.
        baner = findViewById(R.id.webView1);

        // Looked up before the switch, which sets the text of all eleven labels.
        menu1 = findViewById(R.id.textoMenu1);
        menu2 = findViewById(R.id.textoMenu2);
        menu3 = findViewById(R.id.textoMenu3);
        menu4 = findViewById(R.id.textoMenu4);
        menu5 = findViewById(R.id.textoMenu5);
        menu6 = findViewById(R.id.textoMenu6);
        menu7 = findViewById(R.id.textoMenu7);
        menu8 = findViewById(R.id.textoMenu8);
        menu9 = findViewById(R.id.textoMenu9);
        menu10 = findViewById(R.id.textoMenu10);
        menu11 = findViewById(R.id.textoMenu11);

        // Defaults to 1 (Portuguese) when the key has never been written. A stored value outside 1
        // to 4 matches no case, so the labels keep their layout text and no flag images or banner
        // page are loaded.
        contIdioma = qualIdioma.getInt("contIdioma", 1);

        // Each case sets the menu texts and the no-internet message, lights up the chosen flag while
        // greying the other three, and hands a local contribution page to carregaWebView, which
        // shows it when no remote banner applies. Case 4 also asks for help with the translation.
        switch (contIdioma) {
            case 1://Português Brasil
                menu1.setText("Estatística descritiva");
                menu2.setText("Descritiva c/ frequência");
                menu3.setText("Regressão Linear");
                menu4.setText("Regressão com Somatório");
                menu5.setText("Tabela de frequência");
                menu6.setText("Binomial");
                menu7.setText("Poisson");
                menu8.setText("Distribuição normal");
                menu9.setText("Teste T - uma média");
                menu10.setText("Teste T - duas médias");
                menu11.setText("Teste Qui²");
                mensagemInternet = "Sem internet";
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2Fbrasil-on.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(pt);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2FIngles-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(en);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2FEspanhol-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(es);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2Fchina-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(ch);
                // Each language has its own local page. Spanish and Chinese both use
                // contribucion.html.
                carregaWebView("file:///android_asset/contribuicao.html");
                break;

            case 2://Inglês
                menu1.setText("Descriptive statistics");
                menu2.setText("Descriptive with frequency");
                menu3.setText("Linear regression");
                menu4.setText("Regression with sum");
                menu5.setText("Frequency distribution");
                menu6.setText("Binomial");
                menu7.setText("Poisson");
                menu8.setText("Normal distribution");
                menu9.setText("T test - one sample");
                menu10.setText("T test - two samples");
                menu11.setText("Chi-squared test");
                mensagemInternet = "No internet";
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2Fbrasil-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(pt);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2FIngles-on.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(en);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2FEspanhol-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(es);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2Fchina-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(ch);
                carregaWebView("file:///android_asset/donate.html");
                break;

            case 3://Espanhol
                menu1.setText("Estadística descriptiva");
                menu2.setText("Descriptiva con frecuencia");
                menu3.setText("Regresión lineal");
                menu4.setText("Regresión con suma");
                menu5.setText("Distribución de frecuencias");
                menu6.setText("Binomial");
                menu7.setText("Poisson");
                menu8.setText("Distribución normal");
                menu9.setText("Prueba T una media");
                menu10.setText("Prueba T dos medias");
                menu11.setText("Prueba Chi-Cuadrado");
                mensagemInternet = "Sin internet";
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2Fbrasil-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(pt);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2FIngles-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(en);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2FEspanhol-On.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(es);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2Fchina-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(ch);
                carregaWebView("file:///android_asset/contribucion.html");
                break;

            case 4://Chinês
                //Pede ajuda para corrigir a tradução, até o usuário escolher não ver mais
                if (!valor.getBoolean("mensagemTraducao", false)) {
                    // The help text follows the device language, not the chosen code. Someone who
                    // picked Chinese on an English device reads it in English.
                    switch (Locale.getDefault().getLanguage()) {
                        case "en":
                            mensagemTraducao("Help", "Please, if you know the Chinese language and can help me correct some errors, I would be very grateful.\n=)", "To help", "Later", "Don't show again", "I can help with the translation!", "Send an e-mail", "Translation");
                            break;
                        case "es":
                            mensagemTraducao("Ayudar", "Por favor, si usted sabe el idioma chino y puede ayudarme a corregir algunos errores, me agradecería mucho.\n=)", "Ayudar", "Más tarde", "No mostrar", "¡Puedo ayudar en la traducción!", "Enviar un email", "Puedo ayudar");
                            break;
                        case "pt":
                            mensagemTraducao("Ajuda", "Por favor, se vc souber o idioma chinês e puder me ajudar a corrigir alguns erros, eu ficarei muito agradecido.\n=)", "Ajudar", "Ajudar depois", "Não quero", "Posso ajudar", "Envie um email", "Ajudar na tradução");
                            break;
                        case "zh":
                            mensagemTraducao("帮助", "抱歉翻译不好。\n我对中文一无所知。\n如果你能帮助纠正错误，我将非常感激。\n=)", "帮忙", "后来", "不要再显示了", "我可以帮忙翻译！", "发送电子邮件", "我可以帮忙");
                            break;
                        // On a device language other than these four, no dialog appears, and the
                        // flag "mensagemTraducao" is never set. The labels below are still filled.
                        default:
                            break;
                    }
                }
                // The dialog above does not block, so these labels are set right away while it is
                // open.
                menu1.setText("描述性统计");
                menu2.setText("描述类");
                menu3.setText("线性回归");
                menu4.setText("回归总和");
                menu5.setText("频率分布");
                menu6.setText("二项式概率");
                menu7.setText("泊松");
                menu8.setText("正态分布");
                menu9.setText("假设检验t均值");
                menu10.setText("假设检验两个平均值");
                menu11.setText("卡方检验");
                mensagemInternet = "没有网络";
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2Fbrasil-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(pt);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2FIngles-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(en);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2FEspanhol-off.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(es);
                Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Bandeiras%2Fchina-on.png?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(ch);
                carregaWebView("file:///android_asset/contribucion.html");
                break;
        }


        //ATRIBUI ESTE -VALOR- A VARIÁVEL CORRESPONDENTE
        vibracaoBotoes = valor.getBoolean("VibrarOuNao", true);//Se esta informação não existir(primeira vez que entrou no app) botões vibrarão

        //pára de acrescentar 1 a variável "NVezesInt"
        if (!valor.getBoolean("NVezesBoolean",false)) {

            //ESCREVE
            SharedPreferences.Editor editor = valor.edit();
            // Reads the stored count, adds one, keeps the result in cont and writes it back.
            // Example: a stored 5 becomes 6, and since 6 % 6 == 0 the rating dialog is shown if
            // there is a connection; the next prompts come at 12, 18 and so on. A creation without
            // a connection still counts, but its multiple of six is skipped.
            editor.putInt("NVezesInt", cont = valor.getInt("NVezesInt", 0) + 1);
            // apply writes in the background, so the count is saved even if the dialog below is
            // never answered.
            editor.apply();

            //Tela de recomendação
            if (cont % 6 == 0 && !valor.getBoolean("NVezesBoolean",false) && verificaConexao()) {

                // msn here is a preference key, not the text. Each language reads the message that
                // onStart cached for it, and the default in mensagemDefault is used until a value
                // has been cached.
                switch (contIdioma) {
                    case 1://Português Brasil
                        alerta = "Alerta";
                        msn = "SharedPMensagemPortugues";
                        avaliar = "Avaliar";
                        later = "Lembre mais tarde";
                        mensagemDefault = "Espero que o app te ajude. Depois que usar, dê aquela avaliada marota";
                        break;
                    case 2://Inglês
                        alerta = "Alert";
                        msn = "SharedPMensagemIngles";
                        avaliar = "Rate now";
                        later = "Rate later";
                        mensagemDefault = "I hope you like the app. Rate later, please";
                        break;
                    case 3://Espanhol
                        alerta = "Alerta";
                        msn = "SharedPMensagemEspanhol";
                        avaliar = "Evaluar";
                        later = "Evaluar después";
                        mensagemDefault = "Espero que la aplicación te ayude. Después de usar, evalúe, por favor";
                        break;
                    case 4://Chinês
                        alerta = "警报";
                        msn = "SharedPMensagemChines";
                        avaliar = "评估";
                        later = "稍后评估";
                        mensagemDefault = "我希望该应用程序可以帮助您。使用它之后，给予评估";
                        break;
                }

                //MONTA A JANELA
                AlertDialog.Builder builder = new AlertDialog.Builder(DrawableActivityMain.this);
                // Not cancelable, so the user must press one of the two buttons to close it.
                builder.setCancelable(false);
                builder.setTitle(alerta);
                // Example: with code 2, the key "SharedPMensagemIngles" is looked up. If no
                // earlier onStart stored it, the English default sentence is shown.
                builder.setMessage(valor.getString(msn, mensagemDefault));
                builder.setIcon(R.drawable.alert);
                // Rating sets "NVezesBoolean", which stops both the counting and the prompt on
                // every later creation, then opens the app's store page.
                builder.setPositiveButton(avaliar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = getSharedPreferences(CONTROLE_DE_ACESSO,
                                MODE_PRIVATE).edit();
                        editor.putBoolean("NVezesBoolean", true);
                        editor.apply();

                        String url = "https://play.google.com/store/apps/details?id=br.com.calbelix.minha_calculadora";
                        goToUrl(url);
                    }
                });
                // "Later" changes nothing, so the count keeps growing and the prompt returns six
                // counted creations later.
                builder.setNeutralButton(later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // This dialog is shown after any translation-help dialog from the switch, so it
                // appears on top of it.
                builder.show();

            }
        }

        // Only this tap handler reads the cached banner keys at tap time. The page itself was
        // chosen by carregaWebView when the screen was built.
        baner.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent m) {
                // Only the press-down of a touch counts, so one tap logs or opens once, not again
                // on the move and release events.
                if (m.getAction() == MotionEvent.ACTION_DOWN){
// Escutador da Conta para brasileiros
                    String forcaIntel = Locale.getDefault().getDisplayName();
                    // The first branch is for devices whose default locale's display name is
                    // exactly "português (Brasil)" with the remote flag "SharedPBancoInter" on,
                    // which defaults to true until a value is cached. It logs an event whose name
                    // comes from the cached key, falling back to "contador_teste".
                    if (valor.getBoolean("SharedPBancoInter", true) && verificaConexao() && forcaIntel.equals("português (Brasil)")){
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent(valor.getString("SharedPContadorBanner", "contador_teste"), bundle);
                    }else if(valor.getBoolean("SharedPBannerGringa", false) && valor.getBoolean("SharedPBancoInter", true) && verificaConexao()){
                        // Reached by other locales only when both remote flags are on. It logs
                        // under the second cached event name, falling back to
                        // "contador_teste_gringo".
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent(valor.getString("SharedPContadorBannerGringo", "contador_teste_gringo"), bundle);
                    }else if (verificaConexao()) {
                        Conta();
                    }else {
                        //Não exibe a propaganda. informa que não tem conexão ativa
                        Toast.makeText(DrawableActivityMain.this, mensagemInternet, Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the touch unconsumed, so the WebView still handles it and
                // links in the page keep working.
                return false;
            }
        });

        // Each flag writes its code into the static contIdioma and hands it to qualIdioma, which
        // saves it and recreates the screen.
        pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contIdioma = 1;
                qualIdioma(contIdioma);
            }
        });

        en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contIdioma = 2;
                qualIdioma(contIdioma);
            }
        });

        es.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contIdioma = 3;
                qualIdioma(contIdioma);
            }
        });

        ch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contIdioma = 4;
                qualIdioma(contIdioma);
            }
        });

        // Short taps on these entries open the calculators through the onClick... methods. Long
        // presses open the formula screens. Returning false leaves the long press unconsumed, so
        // the short click still runs on release. The nav_formulas dialog tells the user about
        // holding the buttons down.
        entradaAmostras.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaEstDescritivaFormulas();
                return false;
            }
        });

        // Shares the formula screen of the plain descriptive entry.
        entradaFrequencias.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaEstDescritivaFormulas();
                return false;
            }
        });

        entradaRegLin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaRegLinFormulas();
                return false;
            }
        });

        // Shares the formula screen of the plain regression entry.
        entradaRegLinSomatorio.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaRegLinFormulas();
                return false;
            }
        });

        entradaTabFreq.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaTabFreqFormula();
                return false;
            }
        });

        entradaBinomila.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaBinomialFormula();
                return false;
            }
        });

        entradaPoisson.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaPoissonFormula();
                return false;
            }
        });

        entradaDistribuicaoNormal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaDistribuicaoNormalFormula();
                return false;
            }
        });

        entradaTesteTUmaMedia.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaTesteUmaMediaFormula();
                return false;
            }
        });

        entradaTesteTDuasMedias.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaTesteDuasMediasFormula();
                return false;
            }
        });

        entradaQuiQuadrado.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vaiParaTesteQuiQuadFormula();
                return false;
            }
        });

    }



    /**
     * Picks the banner page in the same order as the tap handler. Brazilian-Portuguese locales
     * with "SharedPBancoInter" on get the cached "SharedPQualBanner". Other locales with both
     * flags on get "SharedPQualBannerGringo". Every other case, including no connection, gets the
     * local page given by the caller.
     */
    public void carregaWebView(String paginaNormal){
        //Recupera o valor que está no arquivo de acesso
        SharedPreferences valor =
                getSharedPreferences(CONTROLE_DE_ACESSO,
                        MODE_PRIVATE);

    // getDisplayName gives the locale's name in the device's own language. Only a device set to
    // Portuguese (Brazil) produces exactly "português (Brasil)".
    String forcaIntel = Locale.getDefault().getDisplayName();
//Carrega o link do banco Inter "só pra brasileiros"

    if ( valor.getBoolean("SharedPBancoInter", true) && forcaIntel.equals("português (Brasil)") && verificaConexao()){
        // The local page until the database value has been cached at least once, since only
        // onStart's listener writes this key.
        String linkAtual = valor.getString("SharedPQualBanner", paginaNormal);
            qualBanner(linkAtual);
    }else if(valor.getBoolean("SharedPBannerGringa", false) && valor.getBoolean("SharedPBancoInter", true) && verificaConexao()){
        // Like the branch above, this falls back to the local page until onStart has cached the
        // remote address.
        String linkAtual = valor.getString("SharedPQualBannerGringo", paginaNormal);
            qualBanner(linkAtual);
//Carrega a página local
    }else{
        // If loading the local page throws, the activity closes instead of showing an empty
        // banner.
        try {
            qualBanner(paginaNormal);
        }catch (Exception e){
            finish();
        }
    }
    }

    /**
     * Every banner page, local or remote, goes through here, so JavaScript is on for all of them
     * and zoom is off for all of them.
     */
    public void qualBanner(String linkBaner){
        WebSettings webSettings = baner.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // loadUrl returns at once, and the page loads asynchronously in the WebView.
        baner.loadUrl(linkBaner);

    }


    /**
     * The calculator launchers are public, take one View and return void, which is the signature
     * an android:onClick layout attribute needs. Each one starts a new screen and leaves this one
     * on the back stack.
     */
    public void onClickEstDesc(View view) {
        Intent vai = new Intent(this, Est_Descritiva.class);
        startActivity(vai);
    }

    public void onClickEstDescFreq(View view) {
        Intent vai = new Intent(this, Est_Descritiva_Frequencia.class);
        startActivity(vai);
    }

    public void onClickRegLin(View view) {
        Intent vai = new Intent(this, Reg_Lin_Amostras.class);
        startActivity(vai);
    }

    public void onClickRegLinSoma(View view) {
        Intent vai = new Intent(this, Reg_Lin_Somatorio.class);
        startActivity(vai);
    }

    public void onClickTabFreq(View view) {
        Intent vai = new Intent(this, Tabela_frequencia.class);
        startActivity(vai);
    }

    public void onClickBinomial(View view) {
        Intent vai = new Intent(this, Binomial.class);
        startActivity(vai);
    }

    public void onClickPoisson(View view) {
        Intent vai = new Intent(this, Poisson.class);
        startActivity(vai);
    }

    public void onClickDistNormal(View view) {
        Intent vai = new Intent(this, Distribuicao_normal.class);
        startActivity(vai);
    }

    public void onClickTesteTUma(View view) {
        Intent vai = new Intent(this, Teste_t_uma_media.class);
        startActivity(vai);
    }
    public void onClickTesteTDuas(View view) {
        Intent vai = new Intent(this, Teste_t_duas_Medias.class);
        startActivity(vai);
    }

    public void onClickQuiQuad(View view) {
        Intent vai = new Intent(this, Teste_Qui_Quadrado.class);
        startActivity(vai);
    }

    /**
     * The formula launchers are called from the long-press listeners set up in onCreate. They take
     * no View, so the entries keep their tap handlers as well.
     */
    public void vaiParaEstDescritivaFormulas() {
        Intent vai = new Intent(this, Formulas_est_descritiva.class);
        startActivity(vai);
    }

    public void vaiParaRegLinFormulas(){
        Intent vai = new Intent(this, Formulas_Regressao_Linear.class);
        startActivity(vai);
    }

    public void vaiParaBinomialFormula(){
        Intent vai = new Intent(this, Formulas_Binomial.class);
        startActivity(vai);
    }

    public void vaiParaPoissonFormula(){
        Intent vai = new Intent(this, Formula_Poisson.class);//Intent deve chamar a classse da Poisson
        startActivity(vai);
    }

    public void vaiParaDistribuicaoNormalFormula(){
        Intent vai = new Intent(this, Formula_DistribuicaoNormal.class);
        startActivity(vai);
    }

    public void vaiParaTesteUmaMediaFormula(){
        Intent vai = new Intent(this, Formula_TesteT_Uma_Media.class);
        startActivity(vai);
    }

    public void vaiParaTesteDuasMediasFormula(){
        Intent vai = new Intent(this, Formula_TesteT_DuasMedias.class);
        startActivity(vai);
    }

    public void vaiParaTesteQuiQuadFormula(){
        Intent vai = new Intent(this, Formula_TesteQui.class);
        startActivity(vai);
    }

    public void vaiParaTabFreqFormula(){
        Intent vai = new Intent(this, Formula_tab_freq.class);
        startActivity(vai);
    }




    //Verifica se tunel de internet está aberto
    public boolean verificaConexao(){
        // Returns true only when there is an active network whose capabilities include Wi-Fi or
        // cellular transport. Any other transport, or no network at all, gives false. Only the
        // transport type is checked, not whether the network is validated.
        boolean conectado;
        ConnectivityManager gerenciadorConexoes;
        // getSystemService may return null, and that case is treated as no connection.
        gerenciadorConexoes = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(gerenciadorConexoes != null){
            Network rede = gerenciadorConexoes.getActiveNetwork();
            if(rede != null) {
                NetworkCapabilities capacidades = gerenciadorConexoes.getNetworkCapabilities(rede);
                // getNetworkCapabilities can return null, for example when the network has just
                // gone away. The null check makes that count as not connected.
                conectado = capacidades != null && (capacidades.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capacidades.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }else {
                conectado = false;
            }
        }else {
            conectado = false;
        }
        return conectado;
    }

//FIREBASE

    @Override
    protected void onStart() {
        // Attaches listeners for every remote value on each start. Each value is written straight
        // into preferences. The banner tap reads those cached values when tapped; the banner page
        // and the rating text take a change the next time the screen is built.
        super.onStart();

        //Guarda no SharedPreferences os valores atualizados do banco de dados
        ouvintes.put(DBFilhaMensagemPort, DBFilhaMensagemPort.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node gives null, and storing null clears the cached key, so readers
                // fall back to their defaults.
                String valor = dataSnapshot.getValue(String.class);
                // Each listener is called once with the current value when it is attached and
                // again on every change, so the cache is refreshed as soon as the screen starts.
                guardaNoSharedPreferences("SharedPMensagemPortugues", valor);
            }
            // On a cancelled read nothing is written, so the value cached earlier stays in place.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        // The same pattern repeats for each node below: read the value, then store it under its
        // own preference key in the CONTROLE_DE_ACESSO file.
        ouvintes.put(DBFilhaMensagemEng, DBFilhaMensagemEng.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPMensagemIngles", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        ouvintes.put(DBFilhaMensagemEsp, DBFilhaMensagemEsp.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPMensagemEspanhol", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        ouvintes.put(DBFilhaMensagemChin, DBFilhaMensagemChin.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPMensagemChines", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        // Cached under "SharedPLinkYouTube". No method in this class reads that key.
        ouvintes.put(DBFilhaLinkYouTube, DBFilhaLinkYouTube.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPLinkYouTube", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        ouvintes.put(DBFilhaBancoInter, DBFilhaBancoInter.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The two switch nodes are read as booleans and go through
                // guardaNoSharedPreferences2. Both carregaWebView and the banner tap handler read
                // these keys.
                Boolean valor = dataSnapshot.getValue(boolean.class);
                guardaNoSharedPreferences2("SharedPBancoInter", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        ouvintes.put(DBFilhaBannerNaGringa, DBFilhaBannerNaGringa.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Boolean valor = dataSnapshot.getValue(boolean.class);
                guardaNoSharedPreferences2("SharedPBannerGringa", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        ouvintes.put(DBFilhaQualBanner, DBFilhaQualBanner.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPQualBanner", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        ouvintes.put(DBFilhaQualBannerGringo, DBFilhaQualBannerGringo.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPQualBannerGringo", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        // The banner address is cached under "SharedPLinkBanner". carregaWebView reads
        // "SharedPQualBanner" and "SharedPQualBannerGringo" instead.
        ouvintes.put(DBFilhaLinkBaner, DBFilhaLinkBaner.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPLinkBanner", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        // These two values become the analytics event names logged when the banner is tapped.
        ouvintes.put(DBFilhaContadorBaner, DBFilhaContadorBaner.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPContadorBanner", valor);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        }));

        ouvintes.put(DBFilhaContadorBanerGringo, DBFilhaContadorBanerGringo.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String valor = dataSnapshot.getValue(String.class);
                guardaNoSharedPreferences("SharedPContadorBannerGringo", valor);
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
        // Detaches every pair added by onStart. The map keeps its entries, and the next onStart
        // overwrites them with fresh listeners under the same keys.
        for (Map.Entry<DatabaseReference, ValueEventListener> ouvinte : ouvintes.entrySet()) {
            ouvinte.getKey().removeEventListener(ouvinte.getValue());
        }
    }

    /**
     * Shared writer for every string cached from the database. All keys go into the
     * CONTROLE_DE_ACESSO file, the one onCreate, carregaWebView and the tap handler read.
     */
    public void guardaNoSharedPreferences(String chave, String valor){
        //ESCREVE
        SharedPreferences.Editor editor = getSharedPreferences(CONTROLE_DE_ACESSO,
                MODE_PRIVATE).edit();
        editor.putString(chave, valor);
        // apply updates the in-memory preferences at once and writes the file later, so a read
        // right after this sees the new value.
        editor.apply();
    }

    /**
     * Boolean counterpart of guardaNoSharedPreferences, writing to the same file. Like putString
     * with null, a null value (a missing node) removes the key.
     */
    public void guardaNoSharedPreferences2(String chace2, Boolean valor2){
        //ESCREVE
        SharedPreferences.Editor editor = getSharedPreferences(CONTROLE_DE_ACESSO,
                MODE_PRIVATE).edit();
        if (valor2 == null) editor.remove(chace2); else editor.putBoolean(chace2, valor2);
        editor.apply();
    }

    /**
     * Left empty on purpose, so the back key neither leaves this screen nor closes an open drawer.
     */
    @Override
    public void onBackPressed() {
        //não deixa voltar
    }

    /**
     * Each drawer item is matched by id. Any id not listed falls to the last branch. The drawer is
     * closed at the end, and true is returned so the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_formulas) {

            // Writes the shared fields alerta and msn. msn holds message text here, but onCreate
            // assigns a key to it again before the rating dialog reads it.
            switch (contIdioma){
                case 1:
                    alerta = "Alerta";
                    msn = "Mantenha os botões pressionados para visualizar as fórmulas";
                    break;

                case 2:
                    alerta = "Alert";
                    msn = "Hold down the buttons to view the formulas";
                    break;

                case 3:
                    alerta = "Alerta";
                    msn = "Mantenga presionados los botones para ver las fórmulas";
                    break;

                case 4:
                    alerta = "警报";
                    msn = "按住按钮查看公式";
                    break;
                default:
                    break;
            }

            // Unlike the rating dialog, this one keeps the default cancelable behaviour, so a tap
            // outside or the back key closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(alerta);
            builder.setMessage(msn);
            builder.setIcon(R.drawable.check);
            builder.show();
            
        } else if (id == R.id.nav_avalieApp) {
            //ESCREVE
            SharedPreferences.Editor editor = getSharedPreferences(CONTROLE_DE_ACESSO,
                MODE_PRIVATE).edit();
            // Rating from the drawer also sets "NVezesBoolean", so the periodic rating prompt
            // stops.
            editor.putBoolean("NVezesBoolean", true);
            editor.apply();
            String url = "https://play.google.com/store/apps/details?id=br.com.calbelix.minha_calculadora";
            goToUrl(url);
        }else if (id == R.id.nav_share) {

            // The shared text is the app's store address, and the subject says what it is.
            String email = "https://play.google.com/store/apps/details?id=br.com.calbelix.minha_calculadora";//Texto do email
            String selecao = "Compartilhe";//título do chooser
            // One empty recipient is passed, so the share sheet starts with no address filled in.
            String emailInstantaneo = "";//sem destinatário
            String assuntoEmail = "App de estatística";//Texto referente a assunto

            // sendEmail finishes this activity after opening the chooser.
            sendEmail(email, selecao, emailInstantaneo, assuntoEmail);

        }else if (id == R.id.nav_reporteProblem) {

            String email;//Valor que receberá o conteudo do emeil (texto do email)
            String selecao;
            String emailInstantaneo = "suporte@calculadora.example";//destinatário do email
            String assuntoEmail;//Texto referente a assunto

            // Chooser title, subject and body follow the chosen language. Only the default branch,
            // for a code outside 1 to 4, has English text without the "(email)" suffix.
            switch (contIdioma){
                case 1:
                    email = "Detalhe o problema ou nos envie sugestões(email)";//Texto do email
                    selecao = "Nos envie um e-mail";
                    assuntoEmail = "Erro ou sugestões";//Texto referente a assunto
                    break;

                case 2:
                    email = "Please, detail the ploblem or send us suggestions(email)";//Texto do email
                    selecao = "Send us an email";
                    assuntoEmail = "Error or suggestions";//Texto referente a assunto
                    break;

                case 3:
                    email = "Detalle el problema o nos envíe sugerencias(email)";//Texto do email
                    selecao = "Envíenos un correo electrónico";
                    assuntoEmail = "Error o sugerencias";//Texto referente a assunto
                    break;

                case 4:
                    email = "请详细说明问题或向我们发送建议(email)";//Texto do email
                    selecao = "给我们发电子邮件";
                    assuntoEmail = "错误或建议";//Texto referente a assunto
                    break;

                default:
                    email = "Please, detail the ploblem or send us suggestions";//Texto do email
                    selecao = "Send us an email";
                    assuntoEmail = "Error or suggestions";//Texto referente a assunto
                    break;
            }

            sendEmail(email, selecao, emailInstantaneo, assuntoEmail);

        }else if (id == R.id.nav_cash) {
            // Opens the same Conta screen as a banner tap when no banner is active.
            Conta();
        }else if (id == R.id.nav_vibrar) {
            // The local alerta hides the field of the same name, so this dialog leaves the fields
            // alerta and msn untouched.
            String alerta, mensagem, yes, not;
            // The question depends on the current state. The positive button always turns
            // vibration off and the neutral button always turns it on, so when vibration is off
            // the labels are swapped. Example: with vibration off, the user sees "Turn on the
            // vibration?", where "No" is positive and keeps it off, and "Yes" is neutral and turns
            // it on.
            switch (contIdioma) {
                case 1:
                    if (vibracaoBotoes) {
                        alerta = "Alerta";
                        mensagem = "Desligar a vibração?";
                        yes = "Sim";
                        not = "Não";
                    } else {
                        alerta = "Alerta";
                        mensagem = "Ligar a vibração?";
                        yes = "Não";
                        not = "Sim";}
                        break;
                case 2:
                    if (vibracaoBotoes) {
                        alerta = "Alert";
                        mensagem = "Turn off the vibration?";
                        yes = "Yes";
                        not = "No";
                    } else {
                        alerta = "Alert";
                        mensagem = "Turn on the vibration?";
                        yes = "No";
                        not = "Yes";}
                        break;
                case 3:
                    if (vibracaoBotoes) {
                        // Spanish titles use the English word "Alert", and the question and
                        // buttons are in Spanish.
                        alerta = "Alert";
                        mensagem = "Apagar la vibración?";
                        yes = "Sí";
                        not = "No";
                    } else {
                        alerta = "Alert";
                        mensagem = "Conectar la vibración?";
                        yes = "No";
                        not = "Sí";}
                        break;
                case 4:
                    if (vibracaoBotoes) {
                        alerta = "警报";
                        mensagem = "关掉振动？";
                        yes = "是的";
                        not = "不要";
                    } else {
                        alerta = "警报";
                        mensagem = "打开振动？";
                        yes = "不要";
                        not = "是的";}
                        break;
                default:
                    if (vibracaoBotoes) {
                        alerta = "Alert";
                        mensagem = "Turn off the vibration?";
                        yes = "Yes";
                        not = "No";
                    } else {
                        alerta = "Alert";
                        mensagem = "Turn on the vibration?";
                        yes = "No";
                        not = "Yes";}
                        break;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(alerta);
            builder.setMessage(mensagem);
            builder.setIcon(R.drawable.alert);
            // Updates the static flag right away, so screens opened later read the new state. It
            // is also stored for the next start.
            builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    vibracaoBotoes = false;
                    SharedPreferences valor =
                            getSharedPreferences(CONTROLE_DE_ACESSO,
                                    MODE_PRIVATE);
                    SharedPreferences.Editor editor = valor.edit();
                    editor.putBoolean("VibrarOuNao", vibracaoBotoes);
                    editor.apply();
                }
            });
            builder.setNeutralButton(not, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Mirror of the positive button: vibration is turned on and the setting is
                    // saved.
                    vibracaoBotoes = true;
                    SharedPreferences valor =
                            getSharedPreferences(CONTROLE_DE_ACESSO,
                                    MODE_PRIVATE);
                    SharedPreferences.Editor editor = valor.edit();
                    editor.putBoolean("VibrarOuNao", vibracaoBotoes);
                    editor.apply();
                }
            });
            builder.show();

        }else {
            
            // Any other drawer item, which is every id not listed above, opens a second store
            // page.
            String url = "https://play.google.com/store/apps/details?id=br.com.calbelix.statistics_calculator";
            goToUrl(url);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Runs after every branch, including those that open another app or finish the activity.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Starts the Conta screen and keeps this one on the back stack.
     */
    public void Conta(){
        Intent vai = new Intent(this, Conta.class);
        startActivity(vai);
    }

    /**
     * Hands the address to whichever app handles ACTION_VIEW for it. This is usually a browser, or
     * the store app for the store addresses.
     */
    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Builds a plain-text share intent with the given recipient, subject and body, shows a chooser
     * with the given title, and then finishes this activity.
     */
    protected void sendEmail(String emailText, String selecao, String emailInstantaneo, String assuntoEmail) {//Parametros: texto(msn no email...), título do chooser, destinatário, texto referente ao assunto.
        String[] TO = {emailInstantaneo};//destinatários do email
        Intent emailIntent = new Intent(Intent.ACTION_SEND);//intenção Ação de mandar e-mail
        emailIntent.setData(Uri.parse("mailto:"));//Define o spinner do email
        // setType clears the mailto data set on the previous line. The chooser therefore lists
        // every app that accepts a text/plain send, not only email apps.
        emailIntent.setType("text/plain");//torna o texto em formato pronto para texto

        // EXTRA_EMAIL expects an array, even for the single recipient passed in here.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO); //coloca o TO no spinner do email
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, assuntoEmail); //coloca o assunto
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);//corpo do email. Constante que carrega o texto do email

        try {
            // createChooser always gives an activity to start, and the user picks the app inside
            // it.
            startActivity(Intent.createChooser(emailIntent, selecao));//Lista de aplicativos que podem ser usados
            // This screen closes once the chooser opens, so going back from the email app does not
            // return here. The user sees whatever was below this screen, or leaves the app.
            finish();
        } catch (ActivityNotFoundException ex) {
            // Shown only when starting the chooser fails. The message is in Portuguese whatever
            // language is chosen.
            Toast.makeText(this, "Falha no acesso ao acessar email", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a new copy of this activity. qualIdioma finishes the current copy right after, so
     * only one copy remains.
     */
    public void voltarParaClasseUm(){
        Intent vai = new Intent(this, DrawableActivityMain.class);//Reabre esta activity
        startActivity(vai);
    }

    /**
     * The parameter shadows the static field of the same name, and the flag listeners set that
     * field before calling. The code is saved, and then the screen is recreated so onCreate
     * reapplies every text.
     */
    public void qualIdioma(int contIdioma){
        //ESCREVE
        SharedPreferences.Editor editor = getSharedPreferences(IDIOMA_DE_EXIBICAO,
                MODE_PRIVATE).edit();
        // apply updates the in-memory preferences at once, so the new activity's onCreate already
        // reads this code.
        editor.putInt("contIdioma", contIdioma);
        editor.apply();

        //VAI PARA A PRÓXIMA ACTIVITY
        voltarParaClasseUm();
        // Finishing after the restart keeps a single copy of the screen on the back stack.
        finish();
    }

    /**
     * Builds the non-cancelable translation-help dialog. The first five arguments fill the title,
     * message and three button labels. The last three become the email body, the chooser title and
     * the email subject. The help address used is fixed inside the positive button's handler.
     */
    public void mensagemTraducao(String alerta, String mensagem, String btnPos, String btnNeu, String btnNeg, String emailCorpo, String msnApp, String tituloEmail){
        AlertDialog.Builder builder = new AlertDialog.Builder(DrawableActivityMain.this);
        builder.setCancelable(false);
        builder.setTitle(alerta);
        builder.setMessage(mensagem);
        builder.setIcon(R.drawable.alert);
        builder.setPositiveButton(btnPos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opening the email chooser also finishes this activity, through sendEmail.
                sendEmail(emailCorpo, msnApp, "suporte@calculadora.example", tituloEmail);
            }
        });
        // "Later" only closes the dialog. The flag stays unset, so the dialog returns on the next
        // creation in Chinese.
        builder.setNeutralButton(btnNeu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton(btnNeg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = getSharedPreferences(CONTROLE_DE_ACESSO,
                        MODE_PRIVATE).edit();
                // Stores the opt-out in the CONTROLE_DE_ACESSO file, the file onCreate checks
                // before showing this dialog again.
                editor.putBoolean("mensagemTraducao", true);
                editor.apply();
            }
        });
        builder.show();
    }
}
