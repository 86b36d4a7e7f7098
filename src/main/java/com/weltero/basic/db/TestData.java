/*
 * Holds the state of one test run in static fields shared by every screen: the loaded questions,
 * the current position, the number answered and one completion listener. load resets the counters
 * and fills the list. Question.setSelectedAnswer drives incrementAnsweredQuestions, which notifies
 * the listener once every question is answered.
 */
package com.weltero.basic.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TestData {

	public interface OnTestCompleteCallback {
		void onTestComplete();
	}
	
	private static final List<Question> questions = new ArrayList<Question>();
	private static int currentQuestion;
	private static int answeredQuestions;
	private static OnTestCompleteCallback callback;
	
	/**
	 * Discards any previous run; getQuestion and getCurrentResult reflect only the questions
	 * loaded here.
	 */
	public static void load(Context context) {
		questions.clear();
		currentQuestion = 0;
		answeredQuestions = 0;
		
		questions.addAll(Question.loadQuestions(context));
	}
	
	public static int getQuestionsCount() {
		return questions.size();
	}
	
	public static void setOnTestCompleteCallback(
			OnTestCompleteCallback callback) {
		TestData.callback = callback;
	}

	/**
	 * Clears the callback only if it is still the given one, so a newer registration stays.
	 */
	public static void removeOnTestCompleteCallback(OnTestCompleteCallback callback) {
		if (TestData.callback == callback) {
			TestData.callback = null;
		}
	}

	public static void incrementAnsweredQuestions() {
		answeredQuestions += 1;
		// Fires only when the count equals the list size exactly; further increments pass that
		// value and do not fire again.
		if (answeredQuestions == getQuestionsCount()
				&& callback != null) {
			callback.onTestComplete();
		}
	}

	public static Question getQuestion(int position) {
		return questions.get(position);
	}

	public static int getCurrentQuestion() {
		return currentQuestion;
	}

	public static void setCurrentQuestion(int question) {
		TestData.currentQuestion = question;
	}
	
	public static double getCurrentResult() {
		int correctCount = 0;
		for (Question question : questions) {
			if (question.isCorrectAnswered()) {
				correctCount += 1;
			}
		}
		
		// Percentage of correct answers, so 7 of 20 gives 35.0; with no questions, 0 divided by
		// 0.0 yields NaN.
		return correctCount * 100D / questions.size();
	}
}
