package br.dms.android.bpbkp;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

/**
 * Hosts three tabs, each backed by its own activity, and fills the shared SingleOn state that
 * those tabs read.
 */
public class BadPigBkpActivity extends TabActivity {
	
	public String extDir = Environment.getExternalStorageDirectory().toString();
	public String PACKAGE_NAME = "";
	public TabHost tabHost;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bad_pig_bkp);
		
		PACKAGE_NAME = getApplicationContext().getPackageName();
		
		Log.v("extdir", extDir);
		
		
		// The singleton is filled here before the tabs are added, so the tab activities started by
		// addTab find context, paths and package name already set.
		final SingleOn so = SingleOn.getInstance();
		
		// Adicionando o contexto
		so.setCtx(this);
		so.setExtDir(extDir);
		// Must come after setExtDir, because setPackageName rebuilds dirAppPadrao from the current
		// extDir.
		so.setPackageName(PACKAGE_NAME);
		
		// versaoPg starts false and nothing in this activity sets it, so the ad layout stays
		// visible unless another class sets it before this point.
		if (so.getVersaoPg()){
			// Se é a versão paga, some com o adView..
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_layout);
			layout.setVisibility(View.GONE);
		}
				
		
		
		// Criando as TABS
		tabHost = getTabHost();
		// Stored in SingleOn so other classes can reach the TabHost without a reference to this
		// activity.
		so.setTabHost(tabHost);
		// aba 1
        TabHost.TabSpec Info = tabHost.newTabSpec("Info");
		// setting Title and Icon for the Tab
        Info.setIndicator("",getResources().getDrawable(R.drawable.icon_img_bkp));
		Intent bkpIntent = new Intent(this, TabInfoActivity.class);
		Info.setContent(bkpIntent);
		
		// aba 2
        TabHost.TabSpec Bkp = tabHost.newTabSpec("Backup");
        Bkp.setIndicator("", getResources().getDrawable(R.drawable.icon_img_res));
		Intent resIntent = new Intent(this, TabResActivity.class);
		Bkp.setContent(resIntent);
		
		// aba 3
        TabHost.TabSpec Unlook = tabHost.newTabSpec("Unlook");
        Unlook.setIndicator("", getResources().getDrawable(R.drawable.ic_tab_unlock));
		Intent UnlookIntent = new Intent(this, TabUnlookActivity.class);
		Unlook.setContent(UnlookIntent);
		
		// Adding all TabSpec to TabHost
		tabHost.addTab(Info);
		tabHost.addTab(Bkp);
		tabHost.addTab(Unlook);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_bad_pig_bkp, menu);
		return true;
	}

}
