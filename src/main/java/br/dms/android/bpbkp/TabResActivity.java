package br.dms.android.bpbkp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.dms.android.dmslibs.DmsLibs;
import br.dms.android.dmslibs.DmsLibsArquivo;
import br.dms.android.dmslibs.DmsLibsString;

import java.io.File;
import java.util.ArrayList;

/**
 * Restore tab. It lists backup zips whose names contain so.zipPadrao and unzips the chosen one
 * into the folder picked in the spinner.
 */
public class TabResActivity extends Activity {
	public String extDir = Environment.getExternalStorageDirectory().toString();
	String PACKAGE_NAME ="";
	public Context ctx = null;
	public SingleOn so;
	public ArrayList<String> ArrayArquivos;
	public String [] lista_zipfiles;
	String dirRovio = "";
	public String dirAppPadrao = "";
	public TextView txtSdRestoreClone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_res);
		
		// Context and paths come from the SingleOn instance, replacing the field initializers
		// above.
		this.so=SingleOn.getInstance();
		ctx=so.getCtx();
		PACKAGE_NAME= so.getPackageName();
		extDir=so.getExtDir();
		dirRovio = so.dirRovio;
		dirAppPadrao = so.dirAppPadrao;
		
		// This replaces the package name just read from SingleOn with the application context's
		// own.
		PACKAGE_NAME=getApplicationContext().getPackageName();
		
		final Button btnRestore = (Button) findViewById(R.id.btnRestore);
		final TextView txtSdRestore = (TextView) findViewById(R.id.txtSdRestore);
		final TextView txtDestino = (TextView) findViewById(R.id.txtDestino);
		final CheckBox chkBkpDestino = (CheckBox) findViewById(R.id.chkBkpDestino);
		
		// Restore stays disabled until a list row is clicked or a spinner item is selected.
		btnRestore.setEnabled(false);
		txtSdRestore.setText(extDir);
		txtDestino.setText("");
		chkBkpDestino.setChecked(true);
		// Kept in a field so the touch listener can compare the shown folder with extDir.
		txtSdRestoreClone = txtSdRestore;
		
		// Fills the list and spinner on a worker thread and returns before the search ends.
		achaDirZipseMais();
		
		final Spinner listaBadPig = (Spinner) findViewById(R.id.spin_listaBadPig);
		
		
		//Lista de arquivos 
		final ListView lv = (ListView) findViewById(R.id.listArquivos);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view,
		        int pos, long id) {
		    	Log.i("selecionado Pos:", String.valueOf(pos));
		    	Log.i("selecionado id:", String.valueOf(id));
		    	Log.i("Selecionado", parent.getItemAtPosition(pos).toString());
		    	lv.setItemChecked(pos, true);
		    	btnRestore.setEnabled(true);
		    }

		});
		
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
            	Log.i("selecionado Pos:", String.valueOf(pos));
		    	Log.i("selecionado id:", String.valueOf(id));
		    	Log.i("Selecionado", parent.getItemAtPosition(pos).toString());
            	//mostra o nome completo do arquivo selecionado
		    	DmsLibs.mostraAlerta(ctx,"Selected file",lista_zipfiles[pos],"OK");
            	return false;
            }
        });
		
		//Ao dar um touch na lista de zips, checa se precisa recarregar a list
		lv.setOnTouchListener(new View.OnTouchListener() {					
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    	// Rescans only while the shown folder is extDir and a backup was written since the
		    	// last scan. achaDirZipseMais clears that flag.
		    	if (
		    		 (txtSdRestoreClone.getText().toString().equalsIgnoreCase(extDir) ) 
		    		  && 
		    		 (so.getNovoBackup()) 
		    	   )
		    		achaDirZipseMais();
		    	// Returning false leaves the touch to the list, so scrolling and clicks still
		    	// work.
		    	return false;
 		    }

		});
		
		listaBadPig.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    		@Override
    		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    			Log.i("selecionado Pos:", String.valueOf(pos));
		    	Log.i("selecionado id:", String.valueOf(id));
		    	Log.i("Selecionado", parent.getItemAtPosition(pos).toString());
    			// The spinner position indexes the same directory list its labels were built from.
    			txtDestino.setText(so.getListaBadPigsDirs(pos));
    			btnRestore.setEnabled(true);
    		}

    		@Override
    		public void onNothingSelected(AdapterView<?> parent) {
    			btnRestore.setEnabled(false);
    		}
    	});
		
		//Evento de botao [restaurar]
		btnRestore.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
            	int posList=lv.getCheckedItemPosition();
            	Log.i("pos checked", String.valueOf(posList));
            	int posSpin = listaBadPig.getSelectedItemPosition();
            	if (posList==AdapterView.INVALID_POSITION) DmsLibs.mostraAlerta(ctx,
            			getResources().getString(R.string.msgRestaurarBackup), 
            			getResources().getString(R.string.msgEscolhaoBkp),
            			getResources().getString(R.string.BtnOk));
            	else if (posSpin ==AdapterView.INVALID_POSITION) DmsLibs.mostraAlerta(ctx,
            			getResources().getString(R.string.msgRestaurarBackup), 
            			getResources().getString(R.string.msgEscolhaApp2Restore),
            			getResources().getString(R.string.BtnOk));
            	else{
            		// posList indexes lista_zipfiles, since the adapter rows hold date labels, not
            		// paths.
            		String zipFile = lista_zipfiles[posList];
            		String PathUnzip = so.getListaBadPigsDirs(posSpin);
            		System.out.println(zipFile);
            		System.out.println(PathUnzip);
            		
            		//quer fazer bkp adicional?
            		if (chkBkpDestino.isChecked() ){
            			// The extra copy runs on this thread before the unzip, so it holds the
            			// destination folder as it was before the restore.
            			ProgressDialog pDialog = ProgressDialog.show(TabResActivity.this,
        						 getResources().getString(R.string.app_name), 
        						 getResources().getString(R.string.msgGravando), false, true);
        				pDialog.setIcon(R.drawable.bp_promocional);
        				pDialog.setCancelable(false);
        				String zipGravado = func_badPigBkp.fazCopia(PathUnzip, so.dirAppPadrao,so);
        				Log.i("Bkp adicional em",zipGravado);
        				// Flags the new zip so the next touch or restart reloads the list.
        				so.setNovoBackup(true);
        				pDialog.dismiss();
            		}
            		
        			func_badPigBkp.vaiDescompactar(zipFile,PathUnzip,TabResActivity.this);
        			
            	}//fim if listview selecionado
            }//fim btnRestore.setOnClick
		});
		
	}//fim OnCreate
	
	@Override
	public void onRestart(){
		// Same reload rule as the list's touch listener.
		super.onRestart();
		Log.i("TabResActivity","OnRestart()");
		TextView txtSdRestore = (TextView) findViewById(R.id.txtSdRestore);
		if ( (txtSdRestore.getText().toString().equalsIgnoreCase(extDir) ) && (so.getNovoBackup()) )
			achaDirZipseMais();
	}

	@Override
	public void onStart(){
		super.onStart();
		Log.i("TabResActivity","OnStart()");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_tab_bkp, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("clicou item","iiii") ;
		if (item.getItemId() == Menu.NONE) {
            Toast.makeText(this, "você clicou no item do menu!", Toast.LENGTH_LONG).show();
        }
	    return super.onOptionsItemSelected(item);
	}
	
	//pega o nome o ZIP e retorna somente a data
	private ArrayList<String>  pegaDataZip(ArrayList<String> Array){	
		for (int i = 0; i < Array.size(); i++) {
			String tmp = Array.get(i);
			tmp = _pegaDataZip(tmp);
			Array.set(i, tmp);
		}
		return (Array);
	}
	
	//pega o nome o ZIP e retorna somente a data
	private String _pegaDataZip(String path){
		String soZip = so.zipPadrao;
		String tmp2 ="";
		
		tmp2 = path;
		
		if(tmp2.contains(soZip)) {
			tmp2 = DmsLibsString.removeLeft(tmp2, soZip);
			tmp2 = DmsLibsString.retornaStringData( tmp2);
		}
		
		return (tmp2);
	}
	
	/**
	 * Achar arquivos que seguem um mesmo padrão e exibi-los em um ListView
	 */
	public void achaDirZipseMais(){
		// Cleared before scanning, so later touches do not rescan until another backup sets the
		// flag.
		so.setNovoBackup(false);
		
		//mostra um dialog enquanto procura os arquivos
		final ProgressDialog pDialog = ProgressDialog.show(TabResActivity.this,
				 getResources().getString(R.string.app_name), 
				 getResources().getString(R.string.msgProcurandoArquivos), false, true);
		pDialog.setIcon(R.drawable.bp_promocional);
		pDialog.setCancelable(false);
		//usa-se thread para dar fluides e nao engasgar o dialog
		Thread t = new Thread() {
			// Built while achaDirZipseMais runs on the UI thread, so handleMessage runs there and
			// may update views.
			public Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					pDialog.dismiss();
					int msgId = msg.what;
					String msgTxt = msg.getData().getString("msgTxt");
					int msgId2 = msg.getData().getInt("msgId2");
					Log.i("msgId", String.valueOf(msgId));
					Log.i("msgId2", String.valueOf(msgId2));
					Log.i("msgTxt", String.valueOf(msgTxt));
					if (msgTxt==null) msgTxt = "";
					//Se houver texto, usa msgId2 como msgId
					if (msgTxt.length() > 0) msgId=msgId2;
					
					switch (msgId) {
						// 0 means no zip was found in dirAppPadrao or extDir.
						case 0: DmsLibs.mostraAlerta(ctx,
								getResources().getString(R.string.msgAtencao), 
								getResources().getString(R.string.msgNoBkp),
								getResources().getString(R.string.BtnOk));
								break;
						case 1: Log.i("arrayArquivos",ArrayArquivos.toString());
								// ArrayArquivos now holds the labels. Row i still matches
								// lista_zipfiles[i].
								ArrayAdapter<String> ad = new ArrayAdapter<String> (TabResActivity.this, android.R.layout.simple_list_item_checked, android.R.id.text1,ArrayArquivos);
								final ListView lv = (ListView) findViewById(R.id.listArquivos);
								lv.setAdapter(ad);
								
								//preenche o Spinner com os BadPigs instalados neste PMP
								String[] ListaSoNomes = func_badPigBkp.retornaQualBadEh(so.getListaBadPigsDirs(),so);
								Spinner listaBadPig = (Spinner) findViewById(R.id.spin_listaBadPig);
								ArrayAdapter<String> adp = new ArrayAdapter<String>
								  (TabResActivity.this, R.layout.spinner_layout, ListaSoNomes);	
								adp.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
								listaBadPig.setAdapter(adp);
								break;
						// 2 means the search itself failed.
						case 2: DmsLibs.mostraAlerta(ctx,
								getResources().getString(R.string.msgAtencao), 
								getResources().getString(R.string.msgNotFound),
								getResources().getString(R.string.BtnOk));
								break;
					   default: break;
					};
				}
			};

			public void run() {
				try {
					// dirAppPadrao is searched first. extDir is searched only when that finds
					// nothing, and ProfundidadeBusca records which folder was used.
					ArrayArquivos = DmsLibsArquivo.buscarArquivoPorNome(so.zipPadrao, dirAppPadrao,true);
					String qualDirProcura=dirAppPadrao;
					int ProfundidadeBusca =0;
					//se o array vier vazio, quer dizer que não achou arquivos
					if ( ArrayArquivos.isEmpty() ) {
						//tenta buscar em extDir
						ArrayArquivos = DmsLibsArquivo.buscarArquivoPorNome(so.zipPadrao, extDir,true);					
						qualDirProcura=extDir;
						ProfundidadeBusca =1; //qdo profundidade = 0 é pq achou algo no dirAppPadrao, profundidade > 0 é o contrario
					} 
					
					if ( ArrayArquivos.isEmpty() ) {
						pDialog.dismiss();
						handler.sendEmptyMessage(0);
					} 
					
					//Ordena
					ArrayArquivos = DmsLibsString.ordena(ArrayArquivos,1);
					//deixa uma versão original em um ARray de string para manter salvos os nomes dos zips
					lista_zipfiles = DmsLibsString.array2string(ArrayArquivos);
					
					//Se a busca não for extendida, retira o dirAppPadrao para uma exibição mais amigavel
					if (ProfundidadeBusca==0) {
						// For dirAppPadrao only the folder prefix is stripped. For extDir only the
						// text after the separator is kept.
						ArrayArquivos = DmsLibsString.removeLeft(ArrayArquivos, qualDirProcura + File.separator);
					}else {//retira tudo, exceto o nome do arquivo
						ArrayArquivos = DmsLibsString.string2arrayList(
								DmsLibsString.right(DmsLibsString.array2string(ArrayArquivos), File.separator)
								);
					}
					
                    //Torna legivel a visualização da data
					ArrayArquivos = pegaDataZip(ArrayArquivos);
					
					pDialog.dismiss();
					// Message 1 fills the list and spinner on the UI thread.
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					// On any exception the dialog closes, the list keeps its previous contents, the
					// user is told, and the flag is set again so the next touch scans again.
					pDialog.dismiss();
					Log.e("erro tabRes-run","no progress dialog");
					e.printStackTrace();
					so.setNovoBackup(true);
					handler.sendEmptyMessage(2);
				}
			}
		};
		t.start();
	}//fim achaDirZip
}//fim activity
