/*
 * Backs up a Bad Piggies save folder from external storage into a zip and lets the user share that
 * zip. Once per activity, onStart starts a background search for folders named dirRovio, first
 * under extDir plus the shared androidData path and then under extDir itself. The search thread
 * reports each find to a main-thread Handler through numbered messages that relabel, enable and
 * check one of three radios. The checked radio picks the matching PathBp entry, which the backup
 * button hands to func_badPigBkp.fazCopia. The zip path is kept in the result text, and the share
 * button reads it back from there, so those two steps must stay in agreement.
 */
package br.dms.android.bpbkp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import br.dms.android.dmslibs.DmsLibs;
import br.dms.android.dmslibs.DmsLibsArquivo;
import br.dms.android.dmslibs.DmsLibsString;

import java.io.File;
import java.util.ArrayList;

public class TabInfoActivity extends  Activity {

	/*
	 * Declaracao de variaveis globais
	 */
	// sdcard do android
	public String extDir = Environment.getExternalStorageDirectory().toString();
	String PACKAGE_NAME = "";
	public Context ctx = null;
	public RadioButton radio1,radio2,radio3;
	public RadioButton radioSelected = null;
	public RadioGroup rg;
	public Button btnBkp, btnShare, btnRefresh;
	public TextView txtResult;
	/**
	 * Found folder paths, indexed like the radios: slot 0 backs radio1, slot 1 radio2 and slot 2
	 * radio3; the shown code fills and reads only those three.
	 */
	public String PathBp[] = new String[10];
	public String dirRovio = "";
	public String dirAppPadrao = "";
	/**
	 * Shared singleton that supplies the context, package name, storage paths, game descriptions
	 * and tab host, and records that a new backup exists.
	 */
	public SingleOn so = SingleOn.getInstance();
	/**
	 * Set on the first CriaInterfaceBkp call so that a later onStart, when the activity comes back
	 * to the foreground, does not start a second search.
	 */
	public Boolean interfaceCriada = false;
	/**
	 * Folder paths from the search; the worker thread replaces the whole list and removes
	 * duplicates before using it.
	 */
	public ArrayList<String> ArrayArquivos = new  ArrayList<String>();
	/**
	 * Path of the last backup zip, or empty when the last attempt left no file; it decides whether
	 * the share button is visible.
	 */
	public String zipGravado = "";
	
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
               
        setContentView(R.layout.activity_tab_info);
        
        TextView txtSd = (TextView) findViewById(R.id.txtSd);
        txtSd.setText( extDir );
        txtResult = (TextView) findViewById(R.id.txtResultado);
        txtResult.setText("");          
        
        // From here on extDir holds the singleton's value, although txtSd already shows the
        // Environment path read at field initialization.
        ctx = so.getCtx();
        PACKAGE_NAME = so.getPackageName();	
        extDir = so.getExtDir();
        
        dirRovio = so.dirRovio;
        dirAppPadrao = so.dirAppPadrao;

        Log.i("app ctx" , this.getApplicationContext().toString() );
        Log.i("global ctx" , ctx.toString() );

        int rid = R.id.radioButton1;
        Log.i("r.id.radioButton1" , String.valueOf(rid) );
        
        if (rid != R.id.radioButton1){
        	Log.d("radioButton id change", "verificar");
        }
        
        rg = (RadioGroup) findViewById(R.id.radioGroup);
        radio1 = (RadioButton) findViewById(R.id.radioButton1);
        radio2 = (RadioButton) findViewById(R.id.radioButton2);
        radio3 =  (RadioButton) findViewById(R.id.radioButton3);
        btnBkp = (Button) findViewById(R.id.btnBkp);
        btnShare = (Button) findViewById(R.id.btnShare);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        
        // Everything starts disabled; only a search result message enables a radio and the backup
        // button.
        radio1.setEnabled(false);
        radio2.setEnabled(false);
        radio3.setEnabled(false);
        btnBkp.setEnabled(false);
        btnRefresh.setVisibility(View.GONE);
        
        
        // limpa os radios
        String naoEncontrado = getResources().getString(R.string.naoEncontrado);
        radio1.setText( "Bad Piggies" + naoEncontrado );
        radio2.setText( "Bad Piggies" + naoEncontrado );
        radio3.setText( "Bad Piggies" + naoEncontrado );
        
        // Hidden until a backup produces a zip, since there is nothing to share before that.
        btnShare.setVisibility(View.INVISIBLE);
        btnShare.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent();
				String arq = "";
				shareIntent.setAction(Intent.ACTION_SEND);
				// The zip path is recovered by stripping the msgBkpGravdoEm prefix from the text
				// set after a backup, e.g. prefix plus /sdcard/x.zip leaves /sdcard/x.zip;
				// changing that text's format breaks sharing.
				arq = txtResult.getText().toString();
				arq = DmsLibsString.removeLeft( arq , getResources().getString(R.string.msgBkpGravdoEm) );
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile( new File( arq ) ));
				// A wildcard MIME type lets any app that accepts a stream appear in the chooser.
				shareIntent.setType("*/*");
				startActivity( Intent.createChooser( shareIntent, getResources().getText(R.string.send_to) ) );
			}
		});

        /*
         * 	click no botao
         */
        btnBkp.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				String pIn="";
				String pOut="";
				int idEscolhido;

				// verifica qual o radio escolhido
				int selectedId = rg.getCheckedRadioButtonId();
				// se nada foi escolhido
				if (selectedId == View.NO_ID){
					// With no radio checked the button is only disabled; checking a radio enables
					// it again through the checked-change listener.
					btnBkp.setEnabled(false);
				}else{					
					btnBkp.setEnabled(false);
					radioSelected = (RadioButton) findViewById(selectedId);

					pOut = so.dirAppPadrao;

					// selecao do radion
					idEscolhido = 0;
					// The radio index comes from the checked radio itself, not from its label, since
					// two folders of the same game version give two radios the same label.
					if ( radioSelected == radio1 )
						idEscolhido = 0;
					if ( radioSelected == radio2 )
						idEscolhido = 1;
					if ( radioSelected == radio3 )
						idEscolhido = 2;

					pIn = PathBp[idEscolhido];

					// fazCopia runs synchronously on the UI thread, so this dialog is shown and
					// dismissed around a blocking call.
					ProgressDialog pDialog = ProgressDialog.show(TabInfoActivity.this, getResources().getString(R.string.app_name),getResources().getString(R.string.msgGravando), false, true);
					pDialog.setIcon(R.drawable.bp_promocional);
					pDialog.setCancelable(false);					

					// Success is judged only by whether the returned zip path exists as a file
					// afterwards.
					zipGravado = func_badPigBkp.fazCopia(pIn, pOut, so);
					
					if ( !DmsLibsArquivo.exist( zipGravado ) ){
						Log.v("Gravação do backup.zip", "Não gravou:" + zipGravado);
						// Clearing the path makes the result text show the prefix alone and keeps
						// the share button hidden.
						zipGravado = "";
						
						DmsLibs.mostraAlerta(ctx, getResources().getString(R.string.msgAtencao), getResources().getString(R.string.erroBackup), getResources().getString(R.string.BtnOk) );
						
					}else{	
						// grava em memoria que teve um novo backup
						so.setNovoBackup( true );

					}
					txtResult.setText( getResources().getString(R.string.msgBkpGravdoEm) + zipGravado);
					// Re-enabled in both outcomes so the user can retry after a failed backup.
					btnBkp.setEnabled( true );
					btnShare.setVisibility( zipGravado.length() > 0 ? View.VISIBLE : View.INVISIBLE );
					pDialog.dismiss();					
					
				}

			}
		});
        
        /*
         * 	quando uma opcao do radiobutton for selecionada
         * 
         */
        rg.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {

                switch(id)
                {
                    // Any real selection enables backup; NO_ID is the cleared state and leaves the
                    // button as it is.
                    case R.id.radioButton1:
                        btnBkp.setEnabled( true );
                        break;
                    case View.NO_ID:
                        break;
                    default:
                        btnBkp.setEnabled( true );
                         break;
                }
            }


        });
        
    }

    @Override
    public void onStart(){
    	super.onStart();
    	
    	Log.i("onStart" , String.valueOf( radio1.getText().length() ) );
    	// onStart runs on every return to the foreground; the flag limits the folder search to the
    	// first call.
    	if ( !interfaceCriada)
    		CriaInterfaceBkp();

    }

        
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_tab_info, menu);
        return true;
    }
    
    
    /*
     * Arruma os radios
     */
    public void arrumaRadios(){
    	
    	String de[] = {"", "", ""};
    	String ss[] = {"", "", ""}; 
    	int mt = ArrayArquivos.size();
    	String ra[] = {"", "", ""};
    	
    	de[0] = so.descBadpiggies;
    	de[1] = so.descBadpiggiesHD;
    	de[2] = so.descBadpiggiesPremi;
    	
    	ra[0] = radio1.getText().toString();
    	ra[1] = radio2.getText().toString();
    	ra[2] = radio3.getText().toString();
    	
    	for ( int i = 0 ; i < 3 ; i++ ){
    		
    		// verifica se de eh igual a algum dos radios.
    		for ( int j = 0 ; j < 3 ; j++ ){
    			
    			if ( ra[i].equalsIgnoreCase( de[j] ) ){
    			}
    		}    		    		
    		
    	}
    }
    
    /*
     * procura o jogo Bad Piggies 
     */
    public void CriaInterfaceBkp(){
    	Log.i("CriaInterfaceBKP", "entrou");
		// Set before the thread starts so that a quick second onStart cannot begin another search.
		interfaceCriada = true;
		final ProgressDialog pDialog = ProgressDialog.show(TabInfoActivity.this,
				getResources().getString(R.string.app_name),
				getResources().getString(R.string.msgProcurandoArquivos), false, true);
		pDialog.setIcon(R.drawable.ic_launcher);
		pDialog.setCancelable(false);
		
		Thread threadBP = new Thread() {
        	// Created in the anonymous Thread's field initializer, which runs on the calling UI
        	// thread, so the Handler binds to the main looper and handleMessage may touch the
        	// views.
        	Handler handler = new Handler() {
        	    public void handleMessage(Message msg) {
        	    	pDialog.dismiss();
        	    	int msgId = msg.what;
        	    	String msgTxt = msg.getData().getString("msgTxt");
        	    	int msgId2 = msg.getData().getInt("msgId2");
        	    	Log.i("msgId", String.valueOf(msgId));
        	    	Log.i("msgId2", String.valueOf(msgId2));
        	    	Log.i("msgTxt", String.valueOf(msgTxt));
        	    	
        	    	// Messages sent with sendEmptyMessage carry no msgTxt, so it becomes empty and
        	    	// the switch uses msg.what.
        	    	if ( msgTxt == null )
        	    		msgTxt = "";
        	    	
        	    	// When text is present the code comes from msgId2 in the bundle instead; e.g.
        	    	// a message with msgTxt "X" and msgId2 2 relabels radio1 to "X" and checks it.
        	    	if ( msgTxt.length() > 0 )
        	    		msgId = msgId2;
        	    	
        	    	// Codes: 0 too many folders, 1 second folder into radio2, 2 first folder into
        	    	// radio1, 3 nothing found, 4 third folder into radio3.
        	    	switch ( msgId ){
        	    	case 0 : 
         				DmsLibs.mostraAlerta(ctx, getResources().getString(R.string.msgAtencao), getResources().getString( R.string.msgnMaisDe1 ) , getResources().getString(R.string.BtnOk) );

        	    		break;
        	    	case 1 :
        				radio2.setText( msgTxt );
        				radio2.setEnabled(true);
        				btnBkp.setEnabled( true );
        				// Checking the radio also fires the checked-change listener, which enables
        				// backup again.
        				radio2.setChecked( true );
        				break;
        	    	case 2 :
           				radio1.setText( msgTxt );
            			radio1.setEnabled(true);
            			btnBkp.setEnabled( true );
            			radio1.setChecked( true );
            			break;
        	    	case 3:
        	    		DmsLibs.mostraAlerta(ctx, getResources().getString(R.string.msgAtencao), getResources().getString( R.string.msgPelo1Vez ) , getResources().getString(R.string.BtnOk) );
        	    		DmsLibs.mostraAlerta(ctx, getResources().getString(R.string.msgAtencao), getResources().getString( R.string.msgNotFound2 ), getResources().getString(R.string.BtnOk) );
        	    		// With no game folder, tabs 1 and 2 of the shared tab host are disabled
        	    		// because they have nothing to work on.
        	    		TabHost tabHost = so.getTabHost();
        	    		
        	    		tabHost.getTabWidget().getChildTabViewAt( 1 ).setEnabled(false);
        	    		tabHost.getTabWidget().getChildTabViewAt( 2 ).setEnabled(false);
        	    		break;
        	    	case 4 :
            			radio3.setText( msgTxt );
            			radio3.setEnabled(true);
            			btnBkp.setEnabled( true );
            			radio3.setChecked( true );
            			break;
        	    	// Code 5 means the search itself failed.
        	    	case 5 :
        	    		DmsLibs.mostraAlerta(ctx, getResources().getString(R.string.msgAtencao), getResources().getString( R.string.msgNotFound ), getResources().getString(R.string.BtnOk) );
        	    		break;
        	    	}
        	    }
        	};

			public void run() 
			{

				try{
					// procura o nome do jogo e suas respectivas pastas
					Log.i( "procurano jogo", extDir + so.androidData );

					ArrayArquivos = DmsLibsArquivo.buscarArquivoPorNome(dirRovio, extDir + so.androidData, true);

					String dirOriginal = extDir + so.androidData;

					// se nao encontrou, procura dir raiz
					if ( ArrayArquivos.isEmpty() ){
						Log.i( "procurano jogo", extDir );

						ArrayArquivos = DmsLibsArquivo.buscarArquivoPorNome(dirRovio, extDir, true );					

						dirOriginal = extDir;
					}

					// se estiver vazio mostra msg e muda as abas para nao usar
					if ( ArrayArquivos.isEmpty() ){
						handler.sendEmptyMessage(3);
					}else{				

						// remove pastas duplicadas
						ArrayArquivos = DmsLibsString.removeDuplicadaArrayList( ArrayArquivos );
						so.setListaBadPigsDirs( DmsLibsString.array2string(ArrayArquivos) );
						
						String textoBad;

						// Each of the first three folders goes into its PathBp slot, but its radio
						// is updated only when retornaQualBadEh gives a non-empty label, so a path
						// can be stored while its radio stays disabled.
						if ( ArrayArquivos.size() > 0 ){
							PathBp[0] = ArrayArquivos.get( 0 );

							textoBad = func_badPigBkp.retornaQualBadEh( ArrayArquivos.get( 0 ), so );
							if ( textoBad.length() > 0 ){
								// Code 2 targets radio1 to match PathBp[0]; the codes do not
								// follow list order, and the handler maps them back.
								handler.sendMessage( func_badPigBkp.montaMsg(2, textoBad) );
							}
						}

						if ( ArrayArquivos.size() > 1 ){
							PathBp[1] = ArrayArquivos.get( 1 );
							textoBad = func_badPigBkp.retornaQualBadEh( ArrayArquivos.get( 1 ), so );
							if ( textoBad.length() > 0 ){
								handler.sendMessage( func_badPigBkp.montaMsg(1,textoBad) );
							}

						}

						if ( ArrayArquivos.size() > 2 ){
							PathBp[2] = ArrayArquivos.get( 2 );

							// verifica qual versao eh, para colocar no label do Radio
							textoBad = func_badPigBkp.retornaQualBadEh( ArrayArquivos.get( 2 ) , so );
							if ( textoBad.length() > 0 ){
								handler.sendMessage( func_badPigBkp.montaMsg(4, textoBad) );
							}

						}

						// With more than three folders the first three are still offered, and code
						// 0 warns about the rest.
						if ( ArrayArquivos.size() > 3 ){
							pDialog.dismiss();
							handler.sendEmptyMessage(0);
						}

						pDialog.dismiss();

					}

				}catch(Exception E){
					pDialog.dismiss();
					Log.e("erro tabinfo" , "no progress dialog");
					E.printStackTrace();
					// Any exception during the search ends in code 5; slots and radios filled
					// before the failure stay as they are.
					handler.sendEmptyMessage(5);
				}
			}

		};

		threadBP.start();
    }
    
    
    

}
