/*
 * Custom view that paints a nonogram board: a square grid of cells from mat, row clues from matizq
 * in the left margin and column clues from matsup in the header, with crossed clues from tachaizq
 * and tachasup overdrawn in blue "--". All state arrives through the setters and is only read in
 * onDraw, which works out the whole layout again from the view size on every pass. When restantes
 * is 0 the cell borders take colours from the clue flags, and in tutorial mode every row but row
 * paso is shaded.
 */
package com.prinobex.nonograma;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

public class NonogramBoardView extends View {

	/**
	 * mat is indexed [column][row] and holds 0 for an empty cell, 1 for a filled one and 2 for a
	 * red-outlined one; matizq is [row][clue] and matsup is [column][clue], each read for five
	 * clue slots, where 0 means an empty slot.
	 */
	int[][] mat,matizq,matsup;
	/**
	 * A 1 at a clue index marks that clue as crossed; index 5 is also read as a flag for the whole
	 * row or column once restantes is 0, so each inner array needs at least six entries.
	 */
	int[][] tachaizq,tachasup;
	int tam;
	int paso;
	int restantes;
	boolean tutorial=false;
	
	
	
	public NonogramBoardView(Context context) {
		super(context);
	}
	
	/**
	 * Counts only strictly positive entries; onDraw uses the count to split the header height
	 * among a column's clues.
	 */
	int countPositive(int[] a) {
		int r = 0;
		for (int i = 0; i < a.length; i++) {
			if (a[i] > 0) {
				r++;
			}
		}
		return r;
	}	
	
	
public int[][] getMat() {	return mat;	}
public int[][] getMatizq() {return matizq;}
public int[][] getMatsup() {return matsup;	}
public int getPaso() {return paso;	}
public int getRestantes() {	return restantes;}
public int[][] getTachaizq() {return tachaizq;	}
public int[][] getTachasup() {return tachasup;	}
public int getTam() {return tam;}

@Override
protected void onDraw(Canvas canvas) {
	canvas.drawColor(Color.TRANSPARENT);
	int ww=getWidth();
	int hh=getHeight();
	float density = getContext().getResources().getDisplayMetrics().density;
	// A side of 0 falls back to 8, which also keeps the divisions below from dividing by zero.
	if(tam==0)tam=8;
	// With a 480x800 view and tam 8, altcel is 800/13 = 61 and anchocel is (480/12)*2 = 80, so the
	// grid starts at x 80 and y 183, and anchium below is 400/8 = 50.
	int altcel=hh/(tam+5);
	int anchocel=(ww/(tam+4))*2;
	int iniciomatrizy=altcel*3;
	int iniciomatrizx=anchocel;
	
	Paint	p=new Paint();
	Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"fonts/daniel.ttf");
	p.setTypeface(tf);	
	Bitmap rect=BitmapFactory.decodeResource(getResources(), R.drawable.rect);
    BitmapShader shader = new BitmapShader(rect, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    Paint paint = new Paint();
    paint.setShader(shader);
	// celdas cuadradas: el mismo lado en ambos ejes
	final int anchium=(ww-iniciomatrizx)/tam;
	
	for(int j=0;j<tam;j++)
	{
	for(int y=0;y<tam;y++)
	{
	
	p.setColor(Color.BLACK);
	p.setStrokeWidth(3);
	p.setStyle(Paint.Style.STROKE);
	canvas.drawRect(j*anchium+iniciomatrizx, y*anchium+iniciomatrizy, j*anchium+anchium +iniciomatrizx, y*anchium+anchium+ iniciomatrizy, p);
	
	// Once restantes is 0 the inner border is red when both the column and the row flag at index 5
	// are 1, brown when neither is, and yellow when only one is.
	if(restantes==0)
	{
	if(tachasup[j][5]==1&&tachaizq[y][5]==1){
	p.setColor(Color.RED);
	}
	else if(tachasup[j][5]!=1&&tachaizq[y][5]!=1){
	
	p.setColor(Color.parseColor("#FF8F633E"));	}
	else{ p.setColor(Color.YELLOW);}
	}
	else{p.setColor(Color.parseColor("#FF8F633E"));}
	p.setStrokeWidth(0);
	p.setStyle(Paint.Style.STROKE);
	
	canvas.drawRect(j*anchium+3+iniciomatrizx, y*anchium+3+iniciomatrizy, j*anchium+(anchium-3) +iniciomatrizx, y*anchium+(anchium-3)+ iniciomatrizy, p);
	
	
	
	// A 1 fills the cell with the tiled drawable through the shader paint, and a 2 gets a red
	// outline; a 0 draws in transparent, so nothing shows.
	if(mat[j][y]>0){
		if(mat[j][y]==1){
			canvas.drawRect(j*anchium+4+iniciomatrizx, y*anchium+4+iniciomatrizy, j*anchium+(anchium-4) +iniciomatrizx, y*anchium+(anchium-4)+ iniciomatrizy, paint);
		}
		if(mat[j][y]==2){
			p.setColor(Color.RED);
			p.setStyle(Paint.Style.STROKE);
			
		canvas.drawRect(j*anchium+4+iniciomatrizx, y*anchium+4+iniciomatrizy, j*anchium+(anchium-4) +iniciomatrizx, y*anchium+(anchium-4)+ iniciomatrizy, p);
		
		}
		
		}
	
	else{p.setColor(Color.TRANSPARENT);
	canvas.drawRect(j*anchium+4+iniciomatrizx, y*anchium+4+iniciomatrizy, j*anchium+(anchium-4) +iniciomatrizx, y*anchium+(anchium-4)+ iniciomatrizy, p);
	
	}
	
}}
	////dibuja izquierda
	Paint fondo=new Paint();

fondo.setARGB(100, 255, 255, 255);
canvas.drawRect(0, 0, iniciomatrizx, tam*anchium+iniciomatrizy, fondo);
int maxizq=5;
p.setStrokeWidth(3);
p.setStyle(Paint.Style.FILL_AND_STROKE);
// The left margin is split into five equal clue slots; an 80-pixel margin gives slots 16 pixels
// wide.
int ancho=iniciomatrizx/maxizq;
p.setColor(Color.BLACK);
p.setStrokeWidth(1);
p.setTextSize((int) (15 * density));
for(int y=0;y<tam;y++){
	canvas.drawLine(0, y*anchium+iniciomatrizy, ww-iniciomatrizx, y*anchium+iniciomatrizy, p);
	
	
	for(int j=0;j<maxizq;j++){
	if(matizq[y][j]!=0){
		
		
		// The baseline sits half a cell down the row: with 50-pixel cells, row 2 gives 100 + 25 +
		// 183 = 308.
		canvas.drawText(""+matizq[y][j],  2+j*ancho,(y*anchium+anchium-anchium/2)+iniciomatrizy, p);
	if(tachaizq[y][j]==1){
		p.setColor(Color.BLUE);
		canvas.drawText("--",  2+j*ancho,(y*anchium+anchium-anchium/2)+iniciomatrizy, p);
		// Black is restored at once so the clues and lines drawn after it are not blue.
		p.setColor(Color.BLACK);
	}
	
	}
	}

}
p.setStrokeWidth(3);
canvas.drawLine(0, tam*anchium+iniciomatrizy, canvas.getWidth(), tam*anchium+iniciomatrizy, p);


////dibuja arriba
final int maxsup=5;
final int ancho2=(ww-iniciomatrizx)/tam;
int alto2=iniciomatrizy;
fondo.setARGB(100, 255, 255, 255);
canvas.drawRect(0, 0, getWidth(), alto2, fondo);
p.setColor(Color.BLACK);
p.setStrokeWidth(1);
for(int j=0;j<tam;j++){
	canvas.drawLine( iniciomatrizx+j*anchium, 0,  iniciomatrizx+j*anchium, hh-iniciomatrizy, p);
	
int values=countPositive(matsup[j]);
if(values>0){
// The values > 0 guard prevents a division by zero; a 183-pixel header with three clues gives h =
// 61 and baselines at 53, 114 and 175, stacked in order by k.
int h=alto2/values;
int k=0;
for(int y=0;y<maxsup;y++){
	if(matsup[j][y]!=0){
		canvas.drawText(""+matsup[j][y], iniciomatrizx+j*ancho2+ancho2/2, (k*h)+h-8, p);
		if(tachasup[j][y]==1){
			p.setColor(Color.BLUE);

			canvas.drawText("--", iniciomatrizx+j*ancho2+ancho2/2, (k*h)+h-8, p);
			p.setColor(Color.BLACK);
		}
		k++;
	}
}
}
}
canvas.drawLine( iniciomatrizx+tam*ancho2, 0,  iniciomatrizx+tam*ancho2, hh-iniciomatrizy, p);
canvas.drawLine( getWidth(), 0,   getWidth(), iniciomatrizy+tam*ancho2, p);
canvas.drawLine(0, 0,   tam*ancho2+iniciomatrizy, 0, p);
canvas.drawLine(0, 0, 0, iniciomatrizy+tam*ancho2, p);



// Translucent black covers everything above row paso and everything below it, so only that row is
// left unshaded.
if(tutorial){

fondo.setARGB(70,0,0,0);
canvas.drawRect(0, 0,getWidth(),paso*anchium+iniciomatrizy, fondo);
canvas.drawRect(0,paso*anchium+anchium+iniciomatrizy,getWidth(),getHeight(), fondo);

	}

}

public void setMat(int[][] mat) {	this.mat = mat;	}
public void setMatizq(int[][] matizq) {	this.matizq = matizq;}
public void setMatsup(int[][] matsup) {	this.matsup = matsup;}
public void setPaso(int paso) {	this.paso = paso;}
public void setRestantes(int restantes) {	this.restantes = restantes;}
public void setTachaizq(int[][] tachaizq) {	this.tachaizq = tachaizq;}
public void setTachasup(int[][] tachasup) {	this.tachasup = tachasup;}
public void setTam(int tam) {	this.tam = tam;	}
public void setTutorial(boolean tutorial) {	this.tutorial = tutorial;}

	
	
	
	
	
	
}
