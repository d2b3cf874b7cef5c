/*
 * Lets the user pick a target folder from a spinner and then either unpack a bundled archive into
 * it (unlock) or, after a confirmation dialog, delete the folder and unpack a second bundled
 * archive (reset). Selecting a spinner entry shows its path and, together with the warning
 * checkbox, decides whether the unlock button is enabled. Both actions go through
 * descompacta_asset, which can first copy the folder into so.dirAppPadrao and set the shared
 * new-backup flag. The SingleOn instance supplies the context and the folder list that the spinner
 * positions index into.
 */
package br.dms.android.bpbkp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import br.dms.android.dmslibs.DmsLibs;
import br.dms.android.dmslibs.DmsLibsArquivo;

public class TabUnlookActivity extends Activity {
	public SingleOn so;
	public Context ctx = null;
	boolean ok = false;
	/**
	 * Starts as INVALID_POSITION and is overwritten by the reset handler; it is a field because
	 * the dialog's OK callback reads it after that handler has returned.
	 */
	int posSpin = AdapterView.INVALID_POSITION;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_unlook);
				
		final Button btnUnlock = (Button) findViewById(R.id.btnUnlock);
		final Button btnReset = (Button) findViewById(R.id.btnReset);
		
		final CheckBox chkWar = (CheckBox) findViewById(R.id.chkWar);
		final CheckBox chkBkpDes = (CheckBox) findViewById(R.id.chkBkpDes2);
		final RatingBar ratingBar = (RatingBar)findViewById(R.id.ratingBar1);
		final TextView txtDir = (TextView) findViewById(R.id.txtDir);
		
		btnUnlock.setEnabled(false);
		chkWar.setChecked(false);
		ratingBar.setEnabled(false);
		chkBkpDes.setChecked(true);
		txtDir.setText("");
		
		// so must be fetched before the spinner is filled, since its folder list supplies both the
		// labels and the paths.
		this.so=SingleOn.getInstance();
		ctx=so.getCtx();
		
		//preenche o Spinner com os BadPigs instalados neste PMP
		String[] ListaSoNomes = func_badPigBkp.retornaQualBadEh(so.getListaBadPigsDirs(), so);
		// Spinner positions match indices of so.getListaBadPigsDirs, so each handler passes the
		// selected position straight to getListaBadPigsDirs(pos) to get the folder path.
		Spinner listaBadPig = (Spinner) findViewById(R.id.spin_listaBadPigUnlock);
		ArrayAdapter<String> adp = new ArrayAdapter<String>
				  (TabUnlookActivity.this, R.layout.spinner_layout, ListaSoNomes);
		adp.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		listaBadPig.setAdapter(adp);
		
		
		listaBadPig.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    		@Override
	    		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	    			Log.i("selecionado Pos:", String.valueOf(pos));
			    	Log.i("selecionado id:", String.valueOf(id));
			    	Log.i("Selecionado", parent.getItemAtPosition(pos).toString());
	    			// Unlock needs both a selected folder and the ticked warning box; this branch
	    			// covers the selection changing after the box was already ticked.
	    			txtDir.setText(so.getListaBadPigsDirs(pos));
	    			
	    			//habilita o btnUnlock se o checkbox esta marcado
	    			if (chkWar.isChecked())
	    				btnUnlock.setEnabled(true);
	    			else
	    				btnUnlock.setEnabled(false);
	    		}

	    		@Override
	    		public void onNothingSelected(AdapterView<?> parent) {
	    			btnUnlock.setEnabled(false);
	    		}
	    });
		
		//CHECKBOX
		//Ativa o Button Unlock
		chkWar.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
            	
            	int posSpin = listaBadPig.getSelectedItemPosition();

            	// getSelectedItemPosition returns INVALID_POSITION (-1) when nothing is selected,
            	// so posSpin>=0 requires a real folder; ticking the box with an empty spinner
            	// leaves unlock disabled.
            	if (((CheckBox)v).isChecked() && (posSpin>=0)  )
            		btnUnlock.setEnabled(true);
            	else
            		btnUnlock.setEnabled(false);
             	
            }//fim onClick
		});
		
		//BUTTON
		//inicia processo de descompactar 
		btnUnlock.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
            	// This local shadows the field, so the unlock path never touches the position
            	// stored for the reset dialog.
            	int posSpin = listaBadPig.getSelectedItemPosition();
            	if (posSpin == AdapterView.INVALID_POSITION) DmsLibs.mostraAlerta(ctx,
            			getResources().getString(R.string.msgRestaurarBackup), 
            			getResources().getString(R.string.msgEscolhaApp2Restore),
            			getResources().getString(R.string.BtnOk));
            	else {
            		// Unlock always unpacks the same bundled archive name, with tipo 1 so
            		// descompacta_asset skips deleting the folder.
            		String zipFile = "BadPigBkp_18092012_ALL.zip";
            		String PathUnzip = so.getListaBadPigsDirs(posSpin);
            		System.out.println(zipFile);
            		System.out.println(PathUnzip);
            		
        			// The checkbox value is read at click time, so unticking it before pressing
        			// unlock skips the extra copy.
        			descompacta_asset(zipFile,1,chkBkpDes.isChecked(),PathUnzip);
        			//já usou uma vez, não tem porque ficar disponível o btnUnlock
        			btnUnlock.setEnabled(false);
            	}
            }//fim btnUnlock.setOnClick
		});
		
			//apaga a pasta e restaura o zip zerado
			btnReset.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Stored in the field rather than a local so the OK callback below uses the
				// position chosen when reset was pressed.
				posSpin = listaBadPig.getSelectedItemPosition();
            	if (posSpin == AdapterView.INVALID_POSITION) DmsLibs.mostraAlerta(ctx,
            			getResources().getString(R.string.msgRestaurarBackup), 
            			getResources().getString(R.string.msgEscolhaApp2Restore),
            			getResources().getString(R.string.BtnOk));
            	else {
            		ok = false;
        			// Nothing is deleted or unpacked until the user presses OK; Cancel only
        			// disables unlock.
        			new AlertDialog.Builder(TabUnlookActivity.this)
        		    .setTitle(getResources().getString(R.string.msgTemCerteza))
        		    .setMessage(getResources().getString(R.string.msgTemCertezaDesk))
        		    .setPositiveButton(getResources().getString(R.string.BtnOk), new DialogInterface.OnClickListener() {
        		        public void onClick(DialogInterface dialog, int whichButton) {
        		            ok = true;
        		            
        		            String zipFile = "BadPigBkp_zerado.zip";
		            		String PathUnzip = so.getListaBadPigsDirs(posSpin);
		            		
		            		//Volta a original/limpa
		            		System.out.println(zipFile);
		            		System.out.println(PathUnzip);
        		            
							// tipo 2 makes descompacta_asset delete PathUnzip before unpacking the
							// bundled archive into it.
							descompacta_asset(zipFile, 2, chkBkpDes.isChecked(), PathUnzip);
		        			// After a reset the user must reselect or retick to enable unlock
		        			// again.
		        			btnUnlock.setEnabled(false);
        		        }
        		    })
        		    .setNegativeButton(getResources().getString(R.string.BtnCancel), new DialogInterface.OnClickListener() {
        		        public void onClick(DialogInterface dialog, int whichButton) {
        		        	//Se clicar Cancel desabilita o btnUnlock
        		        	ok = false;
        		        	Log.i("TabUnlook-negative","Não fiz nada !");
        		        	btnUnlock.setEnabled(false);
        		        }
        		    }).show();
        		}//fim else
			}//fim onclick
		});							
	}//fim OnCreate	
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_tab_unlook, menu);
		return true;
	}
	
	/**
	 * Dispara o método que vai fazer a descompactação
	 */
	private void descompacta_asset( String zipFile,int tipo,boolean FazBkpAdicional, String PathUnzip){
		
		// The copy is made before the delete below, so a reset keeps the folder's previous
		// contents in so.dirAppPadrao; setNovoBackup(true) makes the restore screen rescan its
		// list on its next touch or restart.
		if (FazBkpAdicional){
			ProgressDialog pDialog = ProgressDialog.show(this,
					 getResources().getString(R.string.app_name), 
					 getResources().getString(R.string.msgGravando), false, true);
			pDialog.setIcon(R.drawable.bp_promocional);
			pDialog.setCancelable(false);
			String zipGravado = func_badPigBkp.fazCopia(PathUnzip, so.dirAppPadrao,so);
			Log.i("Bkp adicional em",zipGravado);
			so.setNovoBackup(true);
			pDialog.dismiss();
		}
		
		// Reset clears the folder after the extra backup and before unzipping. Unlock unzips
		// without deleting.
		if (tipo == 2)
			DmsLibsArquivo.deleteDir(PathUnzip); //deleta a pasta
		
		// Runs for both tipo values; for tipo 2 it follows the delete above, so the folder is
		// rebuilt only from the archive.
		func_badPigBkp.vaiDescompactar(zipFile,PathUnzip,this,true,tipo);
		
	}//fim descompacta_asset



}//fim activity
