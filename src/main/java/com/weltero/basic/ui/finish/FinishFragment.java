/*
 * Shows the score of the test held in TestData and offers retry or exit. While its view exists, it
 * listens for test completion and refreshes the score text. A click on either button closes the
 * hosting activity; retry first reloads the questions and starts a new test screen.
 */
package com.weltero.basic.ui.finish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltero.basic.R;
import com.weltero.basic.db.TestData;
import com.weltero.basic.ui.test.TestActivity;

public class FinishFragment extends Fragment implements View.OnClickListener,
		TestData.OnTestCompleteCallback {

	public static FinishFragment newInstance() {
		return new FinishFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.finish_screen, null);
		// Registering here lets onTestComplete refresh the score if answering finishes while this
		// screen is alive.
		TestData.setOnTestCompleteCallback(this);
		
		root.findViewById(R.id.retry).setOnClickListener(this);
		root.findViewById(R.id.exit).setOnClickListener(this);
		
		TextView tvResult = root.findViewById(R.id.result);
		tvResult.setText(getResult());
		
		return root;
	}
	
	public String getResult() {
		// result_pattern receives the percentage as a double, e.g. 35.0, and a percent sign is
		// appended after formatting.
		String percentageString = getString(R.string.result_pattern,
				TestData.getCurrentResult());
		return percentageString + "%";
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView registers this screen again, so the static callback keeps no destroyed one.
		TestData.removeOnTestCompleteCallback(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.retry) {
			// Load questions from db and start test activity
			TestData.load(getContext());
			TestActivity.start(getContext());
		}
		
		// Runs for both buttons; on retry the new test screen has already started, so only this
		// screen closes.
		getActivity().finish();
	}

	@Override
	public void onTestComplete() {
		// The view may already be gone, in which case there is nothing to update.
		if (getView() != null) {
			TextView result = getView().findViewById(R.id.result);
			result.setText(getResult());
		}
	}
}
