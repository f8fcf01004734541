/*
 * Runs one quiz session: questions come from a local database in a shuffled id order, and each is
 * shown with four options and a countdown. Helper listeners and the countdown timer are built with
 * a reference to this activity, and many fields are package-visible, so the game state is shared
 * with them. The high score is kept in shared preferences. A result dialog lets the player submit
 * a name, and scores can be shared through the Facebook SDK. UiLifecycleHelper is forwarded the
 * create, resume, pause, save, destroy and activity-result callbacks.
 */
package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONObject;

import unnamed.DatabaseHelper;
import unnamed.QuizItem;

public class MainActivity extends FragmentActivity{
	
	ImageView					playButton;
	private TextView			questionText;
	private TextView			scoreText;
	TextView					keyText;
	TextView					timerText;
	TextView					resultText;
	TextView					explanationText;
	TextView					skipText;
	
	LinearLayout				explanationContainer;
	RelativeLayout				timerContainer;
	ProgressBar					timerProgress;
	
	private SharedPreferences	prefs;
	
	ScaleAnimation scaleAnimation; 
	private UiLifecycleHelper uiHelper;
	CountDownTimer countDownTimer;
	long secondsLeft;
	
	QuizItem currentQuestion;
	private DatabaseHelper questionDatabase;

	Button optionA;
	Button optionB;
	Button optionC;
	Button optionD;					
	Button nextButton;
	/**
	 * Database item ids 1..n in shuffled order; questionIndex is the slot of the question
	 * currently shown.
	 */
	private ArrayList<Integer> questionOrder = new ArrayList<Integer>();
	int questionIndex = 0;
	int questionCount = 0;
	
	/**
	 * Tail slot that swapQuestionOrder trades with the current question; loadQuestions sets it to
	 * questionCount-1.
	 */
	private int lastIndex = 0;
	/**
	 * Skip allowance; skipQuestion lowers it on each skip, and once it is zero the next skip ends
	 * the game.
	 */
	int skipsLeft = 6;
	
	private int highScore = 0;
	int	score = 0;
	
	private int timeLimit = 20;
	long revealsLeft = 3;
	/**
	 * Cleared by showGameOver; while it is false skipQuestion does nothing.
	 */
	boolean canAnswer = true;
	/**
	 * Set after the first successful load, after which loadQuestions only reshuffles the existing
	 * order.
	 */
	private boolean questionsLoaded = false;
	String playerName = "";
	
	/** Menampilkan dialog hasil kuis. 
	 * 
	 * @param title Judul dialog yang ditampilkan
	 * @param msg Pesan yang ditampilkan
	 */
	void showResultDialog(String title, String msg) {

		final EditText txtName;
		final Button shareButton;
		LinearLayout submitContainer;
		
    	final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_cdialog);
        
        TextView txtMessage = (TextView)dialog.findViewById(R.id.txt_pesan);
        TextView txtScore = (TextView)dialog.findViewById(R.id.txt_skor);
        TextView txtHighScore = (TextView)dialog.findViewById(R.id.txt_highscore);
        TextView txtTitle = (TextView)dialog.findViewById(R.id.txt_judul);
        Button btnDone = (Button)dialog.findViewById(R.id.btn_ok);
        
        // Only the high-score message carries the SELAMAT! marker and HTML tags, so it alone is
        // rendered through Html.fromHtml; other messages appear as plain text.
        if (msg.contains("SELAMAT!")) {
        	txtMessage.setText(Html.fromHtml(msg));
        } else {
        	txtMessage.setText(msg);
        }
		txtTitle.setText(title);
        txtScore.setText(score + "");
        txtHighScore.setText(highScore + "");
        btnDone.setOnClickListener(new DialogCloseListener(this, dialog));

        txtName = (EditText)dialog.findViewById(R.id.txt_nama);
		if (playerName.length() > 0) {
			txtName.setText(playerName);
		}
        shareButton = (Button)dialog.findViewById(R.id.btn_share);        
        submitContainer = (LinearLayout)dialog.findViewById(R.id.layout_submit);       	
       	submitContainer.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(new SubmitNameListener(this, txtName, dialog));        	

		// The dialog is sized to 90% of the visible window width, with its height fitting the
		// content. For example, a 720 px frame gives (int)(720 * 0.9f) = 648 px.
		Rect displayRectangle = new Rect();
		Window window = getWindow();		
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		
		dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f),
				LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
	
	/** Menampilkan pop up game over dan memulai kembali permainan
	 * */
	void showGameOver(String title, String message1, String message2){
    	// Clearing canAnswer makes skipQuestion a no-op until something sets it again.
    	canAnswer = false;
    	// A new record is written to preferences before highScore is updated. The dialog then
    	// shows the record message instead of message1. showResultDialog reads the score and
    	// highScore fields, so the new record is the value displayed.
    	if(score > highScore){
    		prefs.edit().putInt(getResources().getString(R.string.data2), score).commit();
    		highScore = score;
    		showResultDialog(title, "<FONT color=#400080><STRONG>SELAMAT!</STRONG></FONT> <br/> Anda mendapat nilai tertinggi");
    	} else {
    		showResultDialog(title, message1);
    	}
    	
    	resultText.setText(message2);
		resultText.setTextColor(Color.RED);
		explanationText.setText("Ulang kembali?");
		nextButton.setText("Mulai Lagi");
		explanationContainer.setVisibility(View.VISIBLE);
		
		// Only the position in the shuffled order is reset here; score and skipsLeft are left
		// unchanged by this method.
		questionIndex = 0;
	}
	
	/** Simpan skor pemain ke server dengan format JSON */
	final void saveScore(String playerName)
	{
	    // Builds {"nama": name, "skor": score} and hands it to PostScoreTask, which posts it off
	    // the UI thread; a JSON error is only logged.
	    try {
	        JSONObject jScore = new JSONObject();
	        jScore.put("nama", playerName);
	        jScore.put("skor", score);
		    new PostScoreTask(this).execute(jScore);
	    }
	    catch(Exception e) {
	        Log.e("Error", e.getMessage());
	    }
	}
	
	/** Memulailah hitung mundur pertanyaan. */
	private void startTimer() {
		// The progress bar runs from 0 up to timeLimit, in seconds. The timer is given
		// milliseconds, so 20 becomes 20000 ms, along with a 500 ms interval.
		timerProgress.setMax(timeLimit);
		timerProgress.setProgress(0);
		timerText.setTextColor(Color.BLACK);
		
		countDownTimer = new QuestionCountdownTimer(this, timeLimit*1000, 500L);
		countDownTimer.start();
	}
	
	/** Tukar urutan dengan nomor soal selanjutnya*/
	private void swapQuestionOrder(){
		// Puts the current id in the tail slot and the tail id in the current slot, so a skipped
		// question is pushed back. lastIndex then steps toward questionIndex; once it is at or
		// below questionIndex, it steps forward up to questionCount-2. Example with 5 ids,
		// questionIndex 0 and lastIndex 4: slots 0 and 4 swap, and lastIndex becomes 3.
		int currentId = questionOrder.get(this.questionIndex);

		int tailId = questionOrder.get(lastIndex);
		questionOrder.set(this.questionIndex, tailId);
		questionOrder.set(lastIndex, currentId);
		if(lastIndex > this.questionIndex)lastIndex--;
		else if(lastIndex < questionCount-2)lastIndex++;

	}
	
	/** Membatalkan hitung mundur */
	final void cancelTimer() {
		// Setting the field to null matters: skipQuestion treats a null timer as a question that
		// is not running and loads the next one.
		if(countDownTimer!=null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
	/** Untuk lewati soal ke soal selanjutnya. Jika jumlah lewat telah > 5, maka user akan diminta untuk mengulang permainan kembali. */
	final void skipQuestion(){
		// Acts only while a question is open, meaning the explanation panel is hidden and
		// answering is allowed.
		if(explanationContainer.getVisibility()==View.GONE&&canAnswer){
			
			if(skipsLeft>0){
				// With a running timer only the allowance drops. A null timer, as after onPause,
				// also moves the current question to the back and loads the next one. Because
				// onResume calls this method, the first resume after onCreate takes skipsLeft from
				// 6 to 5, and each resume after a pause moves to a new question.
				if(countDownTimer==null){

					swapQuestionOrder();
		    		nextQuestion();
				}
	    		skipsLeft--;
				skipText.setText("Kesempatan skip pertanyaan: "+skipsLeft);
				if(skipsLeft<=4)skipText.setVisibility(View.VISIBLE);
			} else {				
				
				// Reached when skipsLeft is already 0.
				showGameOver("Melewatkan > 5 pertanyaan", "Anda mendapatkan nilai: ", "Anda telah melewatkan 5 pertanyaan.");
			}
		}
	}
	
	/** Mengecek apakah aktifitas online tersedia.
	 * 
	 * @return Jika online maka mengembalikan nilai benar 
	 */
	private boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) {
	        return true;
	    }
	    return false;
	}
	
	/** Memeriksa apakah aplikasi Facebook telah terinstal pada perangkat 
	 * 
	 * @return Jika facebook telah siap, mengembalikan nilai benar 
	 */	
	private boolean isFacebookInstalled(){
	    try {
	        // Looks up the Facebook app package; NameNotFoundException means it is not installed.
	        getPackageManager().getApplicationInfo("com.facebook.katana", 0);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
	
	/** Memulai sesi facebook untuk membagi skor. 
	*/
	private void openFacebookSession(){
		// Opens the session, with login UI allowed, only when an active session exists and is not
		// yet opened. With no active session nothing happens.
		if (!(Session.getActiveSession()==null || Session.getActiveSession().isOpened())) {
		    Session.openActiveSession(this, true, new FacebookSessionCallback(this));
		}	
	}
	
	/** Mengatur untuk mengaktifkan ketika tombol opsi dipilih pada pertanyaan.
	 * 
	 * @param enabled Boolean nilai yang diset
	 */
	public void setOptionsEnabled(Boolean enabled)
	{
		optionA.setEnabled(enabled);
		optionB.setEnabled(enabled);
		optionC.setEnabled(enabled);
		optionD.setEnabled(enabled);		
	}
	
	/** Menambahkan nilai pada skor sebagai akumulasi nilai saat jawaban benar.
	 * */
	public void addScore(String points){
		// points must hold a decimal integer, or parseInt throws NumberFormatException.
		score = score+Integer.parseInt(points);
		scoreText.setText(score+"");
	}
	
	/** Menampilkan pop up notifikasi
	 * 
	 * @param msg Pesan yang ditampilkan
	 * */
	public void showMessageDialog(String msg) {
		
    	final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.general_dialog);
        
        TextView txtMessage = (TextView)dialog.findViewById(R.id.txt_pesan);
        Button btnDone = (Button)dialog.findViewById(R.id.btn_ok);
        
        txtMessage.setText(msg);
        btnDone.setOnClickListener(new MessageDialogDismissListener(this, dialog));

        dialog.show();
	}
	
	/** Memuat pertanyaan						
	 * */
	public void loadQuestions(){
		
		// On later calls the order is only reshuffled, ten times with a fresh nanoTime seed each
		// time; questionIndex is not touched here.
		if(questionsLoaded){
			for(int i = 0; i <10; i++)Collections.shuffle(questionOrder, new Random(System.nanoTime()));
			return;
		}
		// Any exception skips setting questionsLoaded, so the next call attempts the full load
		// again.
		try
		{
		questionDatabase.openDatabase();
		// Ids are assumed to run 1..itemCount; nextQuestion passes over ids whose item loads as
		// null.
		int itemCount = questionDatabase.getItemCount();
		questionOrder = new ArrayList<Integer>();
		for(int i = 1; i<=itemCount; i++){
			questionOrder.add(i);
		}
		questionCount = questionOrder.size();
		// The tail slot starts at the end of the list, ready for swapQuestionOrder.
		lastIndex = questionCount-1;
		
		for(int i = 0; i <10; i++)Collections.shuffle(questionOrder, new Random(System.nanoTime()));
		
		questionDatabase.close();
		questionsLoaded = true;
		} catch(Exception e){}
	}
	
	/** Menayangkan pertanyaan berikut.
	 * */
	public void nextQuestion(){
		
		// Hiding the panel first also reopens the guard in skipQuestion for the new question.
		explanationContainer.setVisibility(View.GONE);
		
		try
		{
			questionDatabase.openDatabase();
			
			/** Keluaran pertanyaan sesuai urutan yang tertera
			 * @param int item id
			 * @param int item type telah ditentukan sebagai 0
			 * @return Kuis utama struktur pertanyaan
			 */
			currentQuestion = questionDatabase.loadItem(questionOrder.get(questionIndex), 0);

			// Ids whose item is missing are passed over. If questionIndex runs past the list, the
			// exception is caught and logged below, and the database is closed either way.
			while(currentQuestion==null){
				questionIndex++;
				currentQuestion = questionDatabase.loadItem(questionOrder.get(questionIndex), 0);
			}
			
			questionText.setText(currentQuestion.getQuestion());

			optionA.setBackgroundResource(R.drawable.buttonstyle);
			optionB.setBackgroundResource(R.drawable.buttonstyle);
			optionC.setBackgroundResource(R.drawable.buttonstyle);
			optionD.setBackgroundResource(R.drawable.buttonstyle);
		
			optionA.setText("a. " + currentQuestion.choiceA);
			optionB.setText("b. " + currentQuestion.choiceB);
			optionC.setText("c. " + currentQuestion.choiceC);
			optionD.setText("d. " + currentQuestion.choiceD);
			// getTimeLimit gives a string. A non-numeric value throws, the catch logs it, and the
			// timer for this question is not started.
			timeLimit = Integer.parseInt(currentQuestion.getTimeLimit());
			scoreText.setText(score+"");
			keyText.setText(revealsLeft+"");
			timerText.setText(timeLimit+"");
			
			setOptionsEnabled(true);
			startTimer();
		} catch(Exception e){Log.e("Error:", e.getMessage());}
		finally{questionDatabase.close();}
	}	
	
	/** Memperbaharui token akses facebook untuk izin pengguna. */
	public void refreshSession(){
		// Reopens an existing session without login UI; with no active session it does nothing.
		if (!(Session.getActiveSession()==null)) {
		    Session.openActiveSession(this, false, new FacebookSessionMeCallback(this));
		}	
	}
	
	/** Membagikan skor ke facebook */
	public void shareScore(){
		// Checks connectivity first, then whether the app is installed, and reports a failed check
		// through showMessageDialog. The share dialog is built only when both checks pass.
		if (!isOnline()) {
			showMessageDialog("Koneksi internet tidak tersedia.");
		} else if (!isFacebookInstalled()) {
			showMessageDialog("Aplikasi Facebook belum terinstall.");
		} else {
			openFacebookSession();
			
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
			        .setLink(getResources().getString(R.string.link))
			        .setCaption("Kuis Bersama - Skor saya" + score)
			        .setDescription("Saya mendapat nilai " + score
			        		+ "! Berapa nilai yang bisa anda dapat? Kuis Bersama adalah game trivia dengan banyak pertanyaan-pertanyaan pengetahuan umum Indonesia pada khususnya dan dunia. Uji pengetahuanmu, Segera mainkan gamenya :)")
			        .setPicture(getResources().getString(R.string.score_icon_link))
			        .build();
			// Tracking the pending call lets uiHelper match it with the result that arrives in
			// onActivityResult, where FacebookDialogCallback receives it.
			uiHelper.trackPendingDialogCall(shareDialog.present());			
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The session gets the result first, then uiHelper, which completes any tracked share
        // dialog.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
        
        uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialogCallback(this));
    }
    
	/** Mengaktifkan ketika aktifitas diciptakan.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// Preferences must exist before onResume reads the high score, and uiHelper needs onCreate
		// before the other lifecycle forwarding.
		prefs = getSharedPreferences(getResources().getString(R.string.data), Context.MODE_PRIVATE);
        uiHelper = new UiLifecycleHelper(this, null);
        uiHelper.onCreate(savedInstanceState);
        
        questionDatabase = new DatabaseHelper(getApplicationContext());
        // Scales from 2x down to 1x about the view centre over one second.
        scaleAnimation = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        
        questionText = (TextView)findViewById(R.id.pertanyaan);
		scoreText = (TextView)findViewById(R.id.skor); 
		keyText = (TextView)findViewById(R.id.kunci);
		keyText.setText(revealsLeft+"");
		timerText = (TextView)findViewById(R.id.waktu);
		skipText = (TextView)findViewById(R.id.skip);
		skipText.setText("Kesempatan skip pertanyaan: "+skipsLeft);
        optionA = (Button)findViewById(R.id.a);
        optionB = (Button)findViewById(R.id.b);
        optionC = (Button)findViewById(R.id.c);
        optionD = (Button)findViewById(R.id.d);
        		
		playButton = (ImageView)findViewById(R.id.button_play);
		timerProgress = (ProgressBar)findViewById(R.id.progress_waktu);		
		resultText = (TextView)findViewById(R.id.benar);
		explanationText = (TextView)findViewById(R.id.keterangan);
		nextButton = (Button)findViewById(R.id.next);
		explanationContainer = (LinearLayout)findViewById(R.id.container_keterangan);
		timerContainer = (RelativeLayout)findViewById(R.id.waktu_container);
		ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView1);
		
		nextButton.setOnClickListener(new NextOrRestartListener(this));
		playButton.setOnClickListener(new ResumeListener(this));
		timerText.setOnClickListener(new PauseListener(this));
		keyText.setOnClickListener(new RevealAnswerListener(this, scrollView));
		
		// The first question is shown, and its timer started, before onResume runs. So the
		// skipQuestion call in that first onResume sees a running timer and only lowers skipsLeft.
		loadQuestions();
		nextQuestion();
		AnswerListener answerListener = new AnswerListener(this, scrollView);
		optionA.setOnClickListener(answerListener);
		optionB.setOnClickListener(answerListener);
		optionC.setOnClickListener(answerListener);
		optionD.setOnClickListener(answerListener);	    
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }
	
	/* Menanggapi tombol akhiri permainan yang akan menampilkan pop up notifikasi.
	 * 
	   @param keyCode keyCode yang didapat dari tombol saat ditekan
	   @param event event yang didapat dari tombol saat ditekan
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back opens a yes/no confirmation dialog instead of the default handling; every other key
	    // goes to the superclass.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {

	    	final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.general_dialog);

	        TextView txtMessage = (TextView) dialog.findViewById(R.id.txt_pesan);
	        Button btnOk = (Button)dialog.findViewById(R.id.btn_ok);
	        btnOk.setText("Ya");
	        Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
	        btnCancel.setVisibility(View.VISIBLE);

	        txtMessage.setText("Apakah anda ingin mengakhiri permainan ini? ");
	        btnOk.setOnClickListener(new ExitDialogListener(this, dialog));
	        btnCancel.setOnClickListener(new DialogDismissListener(this, dialog));
	        
	        dialog.show();	        
	    } else {
	        return super.onKeyDown(keyCode, event);
	    }
	    
	    return false;
	}

	/** Izin log facebook dinonaktifkan. Batalkan pula hitung mundur pertanyaan. */
	@Override
	protected void onPause() {
	  super.onPause();
	  
	  // Cancelling here sets the timer to null, which makes the skipQuestion call in onResume load
	  // a fresh question.
	  cancelTimer();

	  // Logs 'app deactivate' App Event.
	  AppEventsLogger.deactivateApp(this);
	  		
	  uiHelper.onPause();
	}
	
	/** Izin token akses facebook diperbaharui atau dimasukan.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// highScore is reread from preferences on every resume, before skipQuestion can act.
		highScore = prefs.getInt(getResources().getString(R.string.data2), 0);
		skipQuestion();
		refreshSession();
		
		// Logs 'install' and 'app activate' App Events.
		AppEventsLogger.activateApp(this);
		
		uiHelper.onResume();
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }
}
