/*
 * A composite row that inflates one fixed layout holding a free-text input, a quantity field with
 * minus and plus controls, and a delete icon. A watcher on the quantity shows the minus control
 * only for counts of 2 or more, and hides it for empty, zero, unparsable or 1. Plus and minus
 * rewrite the quantity text, which re-runs that watcher. The delete icon passes the row's stored
 * index to the DeleteItem set through setDeleteItemLister, so that setter must be called before
 * the icon is tapped. The getters and setters let an owning list fill rows and collect what was
 * entered.
 */
package com.bravelin.client.ui.discharged;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelin.client.R;

import java.util.ArrayList;

public class MyLinearLayout extends LinearLayout {
	/**
	 * Root of the inflated layout; initView looks up the child views from it, and the constructor
	 * adds it as this row's child.
	 */
	private final View myView;
	private EditText et_view_input;
	private TextView tv_reduce;
	private TextView tv_add;
	private EditText et_number;
	private ImageView im_view;

	private DeleteItem deleteItem;
	private ArrayList<View> viwelist;

	/**
	 * Index reported on delete; it stays 0 until setDeleteItemLister assigns it.
	 */
	private int number;

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context);

		// The layout is inflated with a null parent, so its root layout attributes are not applied
		// when addView attaches it below.
		myView = LayoutInflater.from(context).inflate(R.layout.my_linearlayout, null);

		// initView has to run before setOnLister, because the listeners are attached to the fields
		// it looks up.
		initView();

		setOnLister();
		this.addView(myView);
	}

	private void initView() {
		et_view_input = (EditText) myView.findViewById(R.id.et_view_input);
		tv_reduce = (TextView) myView.findViewById(R.id.tv_reduce);
		tv_add = (TextView) myView.findViewById(R.id.tv_add);
		et_number = (EditText) myView.findViewById(R.id.et_number);
		im_view = (ImageView) myView.findViewById(R.id.im_view);

		// Minus starts hidden; the watcher below changes it only when the quantity text changes
		// later.
		tv_reduce.setVisibility(View.GONE);
		myView.findViewById(R.id.rl_minus).setVisibility(View.GONE);

		et_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reassigning s affects only the visibility check below and does not change the
				// field, so "0" stays on screen but counts as 1 and keeps minus hidden.
				if (!TextUtils.isEmpty(s) && parseCount(s) == 0) {
					s = "1";
				}
				// Example: "3" shows minus, while "1" or an empty field hides it.
				if (TextUtils.isEmpty(s) || parseCount(s) == 1) {
					tv_reduce.setVisibility(View.GONE);
					myView.findViewById(R.id.rl_minus).setVisibility(View.GONE);
				} else {
					tv_reduce.setVisibility(View.VISIBLE);
					myView.findViewById(R.id.rl_minus).setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	// Text that is not a whole int counts as 1, which keeps minus hidden.
	private static int parseCount(CharSequence s) {
		try {
			return Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			// Non-numeric text, or a number beyond int range such as "99999999999", falls back to
			// 1 here.
			return 1;
		}
	}

	public void setOnLister() {

		tv_reduce.setOnClickListener(new View.OnClickListener() {
			// 减
			@Override
			public void onClick(View v) {
				// Minus decrements only above 1, so it never takes the count below 1; for example
				// "2" becomes "1", and the watcher then hides minus.
				if (Integer.parseInt(et_number.getText().toString()) > 1) {
					if (!et_number.getText().toString().equals("")) {
						et_number.setText((Integer.parseInt(et_number.getText().toString()) - 1) + "");
					}

				}

			}
		});
		tv_add.setOnClickListener(new View.OnClickListener() {
			// 加
			@Override
			public void onClick(View v) {
				// An empty quantity becomes "1" on plus; otherwise the count goes up by one, e.g.
				// "4" becomes "5".
				if (et_number.getText().toString() != null && !et_number.getText().toString().equals("")) {
					et_number.setText((Integer.parseInt(et_number.getText().toString()) + 1) + "");
				} else {
					et_number.setText("1");
				}

			}
		});

		im_view.setOnClickListener(new View.OnClickListener() {
			// 删除
			@Override
			public void onClick(View v) {
				// The owner receives this row's index and decides whether the row is actually
				// removed.
				deleteItem.deleteItem(number);
			}
		});
	}

	/**
	 * The owner calls this again after every rebuild, so the index follows the row's current
	 * position.
	 */
	public void setDeleteItemLister(DeleteItem deleteItem, int number) {
		this.deleteItem = deleteItem;
		this.number = number;
	}

	public interface DeleteItem {
		void deleteItem(int i);
	}

	public String getMainContent() {
		return ((EditText) findViewById(R.id.et_view_input)).getText().toString();
	}

	public void setMainContent(String content) {
		((EditText) findViewById(R.id.et_view_input)).setText(content);
	}

	public String getEditNumber() {
		return ((EditText) findViewById(R.id.et_number)).getText().toString();
	}

	public void setEditNumber(String content) {
		((EditText) findViewById(R.id.et_number)).setText(content);
	}

	/**
	 * Passing false makes the text input non-focusable, so it cannot be edited by touch; passing
	 * true restores both flags.
	 */
	public void setViewUnAbale(boolean focusable){
		((EditText) findViewById(R.id.et_view_input)).setFocusable(focusable);
		((EditText) findViewById(R.id.et_view_input)).setFocusableInTouchMode(focusable);
	}

}
