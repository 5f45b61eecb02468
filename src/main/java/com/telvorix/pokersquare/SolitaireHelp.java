/*
 * Shows help for the game named in the "game" extra: the title is that name, and the body is the
 * game's help text followed by the shared operating instructions.
 */
package com.telvorix.pokersquare;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SolitaireHelp extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras(); 
        // Without extras no layout is set, and the screen stays empty.
        if(extras !=null)
        {
            // The factory ignores the name, so this builds a PokerSquareGame only to read its help
            // text.
            SolitaireGame solGame = SolitaireFactory.getSolitaireGame(this, extras.getString("game"));
            setContentView(R.layout.solitairehelp);
            TextView tvTitle = (TextView)findViewById(R.id.title);
            TextView tvBody = (TextView)findViewById(R.id.instructions);
            tvTitle.setText(extras.getString("game"));
            tvBody.setText(solGame.helpPointer());
            tvBody.append(getResources().getText(R.string.operatinginstructions));
      
        }
        
       		
	}

}
