/*
 * Holds one quiz question, keeping every value as a string. The question, options, explanation and
 * answer are decrypted through Decryptor with the constructor's context at the moment they are
 * set. setOptions also splits the decrypted options on '|', shuffles them and exposes the first
 * four as choiceA to choiceD, so the order shown changes each time an item is loaded.
 */
package unnamed;

import android.content.Context;

import com.teltatec.kuisbersama.Decryptor;

import java.util.Random;

public class QuizItem 
{
	public  String choiceA;
	public  String choiceB;
	public  String choiceC;
	public  String choiceD;
	
	private String itemId = "";
	private String question = "";
	private String options = "";
	private String type = "";
	private String timeLimit = "";
	private String points = "";
	private String explanation = "";
	private Context ctx;
	private String answer = "";
	
	public QuizItem(Context context) {
		ctx = context;
	}
	
	public String getQuestion() {
		return question;
	}
	
	public String getTimeLimit() {
		return timeLimit;
	}
	
	public String getPoints() {
		return points;
	}

	public String getExplanation() {
		return explanation;
	}

	public String getAnswer() {
		return answer;
	}

	public void setItemId(String id) {
		this.itemId = id;
	}

	public void setQuestion(String question) {
		this.question = Decryptor.decrypt(ctx,question);
	}

	public void setOptions(String options) {
		
		this.options = Decryptor.decrypt(ctx,options);
		// split takes a regex, so the pipe must be escaped; at least four parts are needed, or the
		// reads below throw ArrayIndexOutOfBoundsException.
		String [] arr = this.options.split("\\|");
		
		// Shuffle the choices
		Random random = new Random();
		// This is a Fisher–Yates shuffle: each position i swaps with a random index in 0..i.
		for (int i = arr.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			String swap = arr[j];
			arr[j] = arr[i];
			arr[i] = swap;
		}
		
		// With more than four parts, the shuffle decides which four are kept; with five parts,
		// whichever one lands at index 4 is dropped.
		choiceA = arr[0];
		choiceB = arr[1];
		choiceC = arr[2];
		choiceD = arr[3];
		
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setExplanation(String explanation) {
		this.explanation = Decryptor.decrypt(ctx,explanation);
	}

	public void setAnswer(String answer) {
		this.answer = Decryptor.decrypt(ctx,answer);
	}
}
