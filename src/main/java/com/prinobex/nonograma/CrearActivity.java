/*
 * Shows the activity_crear layout and adds no behaviour of its own.
 */
package com.prinobex.nonograma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CrearActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crear);
		
	}

}
