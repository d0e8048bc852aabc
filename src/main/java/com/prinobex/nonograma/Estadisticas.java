package com.prinobex.nonograma;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.text.DecimalFormat;

public class Estadisticas extends AppCompatActivity {

	/**
	 * Each row's first column goes into an entry built with its index j. The first row read gets
	 * index count-1 and the last gets 0, so entries end up in reverse cursor order. An empty
	 * cursor yields an empty array.
	 */
	public void showChart(Cursor sc){
		//crea y administra las barras del grafico
		GraphView chartView = new GraphView(this);        
		DataPoint[] barArray = new DataPoint[sc.getCount()];
		int j = sc.getCount()-1;
		while (sc.moveToNext()) 
		{ 
			barArray[j] = new DataPoint(j, sc.getInt(0));
			j--;
		} 
		BarGraphSeries<DataPoint> series1 = new BarGraphSeries<>(barArray);
		series1.setTitle("Puntajes");
		chartView.addSeries(series1);
		RelativeLayout graficoLayout = (RelativeLayout)findViewById(R.id.grafico);
		graficoLayout.addView(chartView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estadisticas);
		//no muestra tantos decimales.
		DecimalFormat df = new DecimalFormat("######.##"); 
		//capturo el tam con el que se inicio esta activity desde el mainActivity.
		int tam = getIntent().getIntExtra("tam", 0);
		//sirve para la base de datos
		ScoreDatabase scoreDB = new ScoreDatabase(getBaseContext());
		//cursor
		int scoreCount;
		float avgScore;
		Cursor sc = null;
		//dependiendo del tamaño elijo las estadisticas a buscar
		if(tam==0){
			// A tam of 0 selects all scores. It is the default when the extra is missing and the
			// value of the stats dialog's last option. Any other size goes as text to the ByName
			// queries, e.g. 5 becomes "5".
			scoreCount = scoreDB.countScores();
			avgScore = scoreDB.averageScore();
			sc = scoreDB.recentScores();
		}
		else{
			scoreCount = scoreDB.countScoresByName(tam+"");
			avgScore = scoreDB.averageScoreByName(tam+"");
			sc = scoreDB.recentScoresByName(tam+"");
		}
		TextView scoreView = (TextView)findViewById(R.id.tvTotal);
		TextView avgView = (TextView)findViewById(R.id.tvPP);
		//presento en los textView
		scoreView.setText(scoreCount+"");
		// The pattern keeps at most two decimals and drops trailing zeros: 3.456 shows as 3.46,
		// 4.0 as 4.
		avgView.setText(df.format(avgScore));
		showChart(sc);
		sc.close();
		scoreDB.close();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_estadisticas, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	//vuelve al activity anterior
	public void volver(View v){
		this.finish();
	}

}
