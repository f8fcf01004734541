/*
 * Carries one row for ScoreAdapter: a display name and an integer score.
 */
package unnamed;

//model 
public class ScoreEntry {
	public String name;
	public int score;
}
