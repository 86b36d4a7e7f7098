/*
 * Represents one multiple-choice question and loads a batch of them from the database, favouring
 * the least-shown ones. loadQuestions makes sure Table_ShowedUp holds one display count per
 * question row, finds the lowest count, and then picks random questions at or below a limit,
 * raising the limit until enough match. Each picked question's count is raised in memory and
 * written back. Answers are shuffled per question, and setSelectedAnswer reports each first answer
 * to TestData, which tracks test completion.
 */
package com.weltero.basic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import com.weltero.basic.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question implements Serializable {

	private String id;
	private String question;
	private String correctAnswer;
	private List<String> answers;
	/**
	 * Null until the user answers; it is set at most once through setSelectedAnswer.
	 */
	private String selectedAnswer;

	/**
	 * How many times this question has been handed out; this value is persisted in Table_ShowedUp.
	 */
	private int showedUpCount = 0;
	
	public static final String TABLE_SHOWED_UP_DATA = "Table_ShowedUp";
	public static final String COLUMN_ID = "Id";
	public static final String COLUMN_SHOWED_UP = "SHOWED_UP";
	
	/**
	 * Column positions that getItemFromCursor expects: the first six cursor columns, in this
	 * order.
	 */
	private static final int ID = 0;
	private static final int QUESTION = 1;
	private static final int CORRECT_ANSWER = 2;
	private static final int ANSWER_1 = 3;
	private static final int ANSWER_2 = 4;
	private static final int ANSWER_3 = 5;
	private static final int COLUMN_SHOWED_UP_INDEX = 6;
	
	private static final String COLUMN_QUESTION = "Question";
	private static final String COLUMN_CORRECT_ANSWER = "Correct_Answer";
	private static final String COLUMN_ANSWER_2 = "Answer2";
	private static final String COLUMN_ANSWER_3 = "Answer3";
	private static final String COLUMN_ANSWER_4 = "Answer4";

	public Question(String id, String question, String correctAnswer, List<String> answers) {
		this.id = id;
		this.question = question;
		this.correctAnswer = correctAnswer;
		this.answers = answers;
	}
	
	public Question(String id, String question, String correctAnswer,
			List<String> answers, int showedUp) {
		this(id, question, correctAnswer, answers);
		showedUpCount = showedUp;
	}
	
	public void incrementShowedUpCount() {
		showedUpCount += 1;
	}

	public boolean isAnswered() {
		return !TextUtils.isEmpty(getSelectedAnswer());
	}
	
	public boolean isCorrectAnswered() {
		// Returns false while the question is unanswered, since equals(null) is false.
		return this.correctAnswer.equals(this.selectedAnswer);
	}
	
	public void setSelectedAnswer(String answer) {
		// Only the first answer is kept; later calls return without touching TestData, so the
		// answered total rises once per question.
		if (isAnswered()) return;
		this.selectedAnswer = answer;
		TestData.incrementAnsweredQuestions();
	}
	
	public String getSelectedAnswer() {
		return this.selectedAnswer;
	}

	public String getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public List<String> getAnswers() {
		return answers;
	}

	public static Question getItemFromCursor(Cursor cursor) {
		// Reads columns 0 to 5 as strings; a row with any null or empty field yields null, so
		// callers skip it.
		String[] columns = new String[ANSWER_3 + 1];
		boolean containsEmpty = false;

		for (int i = 0; i <= ANSWER_3; i++) {
			columns[i] = cursor.getString(i);
			if (TextUtils.isEmpty(columns[i])) containsEmpty = true;
		}
		
		if (containsEmpty) return null;

		// Holds four choices, the correct answer plus the three others, e.g. [right, a, b, c]
		// before shuffling.
		List<String> answers = new ArrayList<String>();
		answers.add(columns[CORRECT_ANSWER]);
		for (int i = ANSWER_1; i <= ANSWER_3; i++) {
			answers.add(columns[i]);
		}

		int showedUp = 0;
		// getColumnIndex gives -1 when the cursor lacks SHOWED_UP, which leaves the count at 0; in
		// the join query that column is index 6.
		if (cursor.getColumnIndex(COLUMN_SHOWED_UP) > 0) {
			showedUp = cursor.getInt(cursor.getColumnIndex(COLUMN_SHOWED_UP));
		}
		
		// Shuffling puts the correct answer at a random position each time a question is built.
		Collections.shuffle(answers);
		return new Question(columns[ID], columns[QUESTION],
				columns[CORRECT_ANSWER], answers, showedUp);
	}

	public static List<Question> loadQuestions(Context context) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		
		// On the first run this builds the count table and seeds one row per valid question.
		if (!dbHelper.isTableExists(TABLE_SHOWED_UP_DATA)) {
			createShowedUpDataTable(context);
		} else {
			// This branch only logs the row count of the existing table.
			String query = "SELECT * FROM Table_ShowedUp ORDER BY " +
					COLUMN_SHOWED_UP;
			Cursor cursor = DatabaseHelper.getInstance(context).
					getReadableDatabase().rawQuery(query, null);
			Log.d("myLogs", "Cursor size " + cursor.getCount());
			cursor.close();
		}

		// Starts from the smallest stored count, so the least-shown questions are offered first.
		return loadQuestions(context, getLowestShowedUpCount(context));
	}
	
	/**
	 * Picks up to questions_count random questions shown at most maxShowedUp times. If fewer
	 * match, it retries with the limit one higher. For example, with 20 wanted and only 12 rows at
	 * count ≤ 3, it retries with 4. Once the limit reaches the highest count, it takes those that
	 * match. Each picked question's count is raised and saved.
	 */
	public static List<Question> loadQuestions(Context context,
			int maxShowedUp) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		
		int questionsCount = Integer.parseInt(context.getString(
				R.string.questions_count));

		String table = context.getString(R.string.table);
		// The alias is the table name's first letter plus a dot; for a table named Questions, the
		// columns read Q.Id and the FROM clause reads Questions Q.
		String alias = table.substring(0, 1) + ".";
		
		List<Question> result = new ArrayList<Question>();
		try {
			// The selected columns follow the index constants, with SHOWED_UP last at index 6; the
			// inner join drops questions that have no count row.
			String request = "SELECT " +
					alias + "Id, " +
					alias + "Question, " +
					alias + "Correct_Answer, " +
					alias + "Answer2, " + 
					alias + "Answer3, " +
					alias + "Answer4, " +
					TABLE_SHOWED_UP_DATA + "." + COLUMN_SHOWED_UP +
					" FROM " + table + " " + table.substring(0, 1) +
					" INNER JOIN Table_ShowedUp ON " +
					alias + "Id = Table_ShowedUp.Id" +
					" WHERE " + TABLE_SHOWED_UP_DATA + "." + COLUMN_SHOWED_UP + " <= ?" +
					" ORDER BY RANDOM() LIMIT ? ";
			
			Cursor cursor = dbHelper.getReadableDatabase().rawQuery(request,
					new String[] {String.valueOf(maxShowedUp), String.valueOf(questionsCount)});

			// Each retry raises the limit by one and stops once it reaches the table's highest
			// count, so the recursion depth is at most that maximum minus the starting limit.
			if (cursor.getCount() < questionsCount && maxShowedUp < DatabaseUtils.longForQuery(
					dbHelper.getReadableDatabase(), "SELECT MAX(SHOWED_UP) FROM Table_ShowedUp", null)) {
				cursor.close();
				return loadQuestions(context, maxShowedUp + 1);
			}
			
			if (cursor.moveToFirst()) {
				do {
					// Rows with an empty field come back null and are skipped, so the list can
					// hold fewer items than the cursor has rows.
					Question question = getItemFromCursor(cursor);
					if (question != null) {
						// Counts are raised and saved as questions are picked, so a later load
						// prefers the others.
						question.incrementShowedUpCount();
						saveShowedUpData(context, question);
						result.add(question);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Collections.shuffle(result);
		
		return result;
	}

	private static int getLowestShowedUpCount(Context context) {
		// Rows are sorted by SHOWED_UP ascending, so the first row holds the minimum; an empty
		// table yields 0.
		Cursor cursor = DatabaseHelper.getInstance(context)
				.getReadableDatabase()
				.rawQuery("SELECT * FROM Table_ShowedUp ORDER BY " +
						COLUMN_SHOWED_UP, null);

		int result = 0;
		if (cursor.moveToFirst()) {
			int columnNumber = cursor
					.getColumnIndex(COLUMN_SHOWED_UP);
			result = cursor.getInt(columnNumber);
		}
		cursor.close();
		return result;
	}

	public static void createShowedUpDataTable(Context context) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		// Id is the primary key, so each question gets a single count row.
		dbHelper.getWritableDatabase().execSQL("create table "
				+ TABLE_SHOWED_UP_DATA
				+ " (" + COLUMN_ID + " integer primary key, "
				+ COLUMN_SHOWED_UP + " integer);");
		
		String table = context.getString(R.string.table);
		// Reads every column of the question table; each seeded count is whatever
		// getItemFromCursor reads, which is 0 when that table has no SHOWED_UP column.
		Cursor cursor = dbHelper
				.getReadableDatabase().query(table, null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				Question item = getItemFromCursor(cursor);
				if (item != null) {
					ContentValues cv = new ContentValues();
					cv.put(Question.COLUMN_ID, item.id);
					cv.put(Question.COLUMN_SHOWED_UP, item.showedUpCount);
					dbHelper.getWritableDatabase().insert(Question.TABLE_SHOWED_UP_DATA,
							null, cv);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	private static void saveShowedUpData(Context context, Question question) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		ContentValues cv = new ContentValues();
		// Writes the in-memory count to the row with the same Id; if no such row exists, nothing
		// is updated.
		cv.put(COLUMN_SHOWED_UP, question.showedUpCount);
		dbHelper.getWritableDatabase().update(Question.TABLE_SHOWED_UP_DATA,
				cv, "Id = ?", new String[] {question.id});
	}
}
