/*
 * Shows a province, city and district picker as three NumberPickers in an AlertDialog. init loads
 * the province tree from an asset with Gson, and setConfig and setOnCityItemClickListener are
 * optional. showCityPicker filters the provinces and fills the wheels as a cascade: a province
 * change refills the cities, which refills the districts. On confirm it hands the chosen beans to
 * the listener. init must run first, or showCityPicker returns without showing anything because
 * context is null.
 */
package com.bravelin.client.model.citypicker.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravelin.client.model.citypicker.Constant;
import com.bravelin.client.model.citypicker.Interface.OnCityItemClickListener;
import com.bravelin.client.model.citypicker.bean.CityBean;
import com.bravelin.client.model.citypicker.bean.DistrictBean;
import com.bravelin.client.model.citypicker.bean.ProvinceBean;
import com.bravelin.client.model.citypicker.citywheel.CityConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Province / city / district picker: three wheels in a dialog over the data in
 * assets/china_city_data.json; the confirm button reports the three entries to the listener.
 */
public class CityPickerView {
	/**
	 * A province whose name exactly matches one of these is left off the wheel unless
	 * config.isShowGAT() is true.
	 */
	private static final List<String> GAT = Arrays.asList("香港特别行政区", "澳门特别行政区", "台湾省");

	private Context context;
	private List<ProvinceBean> provinces = new ArrayList<>();
	private CityConfig config = new CityConfig.Builder().build();
	private OnCityItemClickListener listener;

	/** Loads the data; call once before showCityPicker. */
	public void init(Context context) {
		this.context = context;
		// On any exception, such as a missing asset or bad JSON, the stack trace is printed and
		// provinces keeps its previous value, which is empty on the first call, so showCityPicker
		// then shows nothing. A null parse result is also ignored.
		try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(Constant.CITY_DATA), "UTF-8")) {
			List<ProvinceBean> list = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {}.getType());
			if (list != null) {
				provinces = list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setConfig(CityConfig config) {
		this.config = config;
	}

	public void setOnCityItemClickListener(OnCityItemClickListener listener) {
		this.listener = listener;
	}

	public void showCityPicker() {
		// The filtered copy makes the wheel index match shown rather than provinces, and every
		// lookup below uses shown.get(pProvince.getValue()).
		final List<ProvinceBean> shown = new ArrayList<>();
		for (ProvinceBean p : provinces) {
			if (config.isShowGAT() || !GAT.contains(p.getName())) {
				shown.add(p);
			}
		}
		if (context == null || shown.isEmpty()) {
			return;
		}
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		final NumberPicker pProvince = addPicker(row, config.isProvinceCyclic());
		final NumberPicker pCity = addPicker(row, config.isCityCyclic());
		final NumberPicker pDistrict = addPicker(row, config.isDistrictCyclic());
		// Provinces are set first because fillCities reads pProvince's value to choose its city
		// list, and fillDistricts reads both wheels.
		setValues(pProvince, shown, config.getDefaultProvinceName());
		final Runnable fillDistricts = new Runnable() {
			@Override
			public void run() {
				setValues(pDistrict, city(shown, pProvince, pCity) == null ? null
						: city(shown, pProvince, pCity).getCityList(), config.getDefaultDistrict());
			}
		};
		final Runnable fillCities = new Runnable() {
			@Override
			public void run() {
				// Each refill reselects the configured default city if the new province has it,
				// otherwise the first city. The district wheel is then rebuilt for that city.
				setValues(pCity, shown.get(pProvince.getValue()).getCityList(), config.getDefaultCityName());
				fillDistricts.run();
			}
		};
		fillCities.run();
		pProvince.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities.run());
		pCity.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts.run());

		TextView title = new TextView(context);
		title.setText(config.getTitle());
		title.setPadding(32, 24, 32, 24);
		title.setBackgroundColor(parseColor(config.getTitleBackgroundColorStr()));
		new AlertDialog.Builder(context)
				.setCustomTitle(title)
				.setView(row)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener == null) {
							return;
						}
						ProvinceBean province = shown.get(pProvince.getValue());
						CityBean city = city(shown, pProvince, pCity);
						DistrictBean district = city == null || city.getCityList() == null || city.getCityList().isEmpty()
								? null : city.getCityList().get(pDistrict.getValue());
						listener.onSelected(province, city, district);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onCancel();
						}
					}
				})
				.show();
	}

	/**
	 * Returns the city under the two wheels' current values, or null when that province's city
	 * list is null or empty, in which case the city wheel holds only a blank entry.
	 */
	private static CityBean city(List<ProvinceBean> shown, NumberPicker pProvince, NumberPicker pCity) {
		List<CityBean> cities = shown.get(pProvince.getValue()).getCityList();
		return cities == null || cities.isEmpty() ? null : cities.get(pCity.getValue());
	}

	private NumberPicker addPicker(LinearLayout row, boolean cyclic) {
		NumberPicker picker = new NumberPicker(context);
		picker.setWrapSelectorWheel(cyclic);
		row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	/** Shows the names of items on the picker, selecting the one named selected if present. */
	private static void setValues(NumberPicker picker, List<?> items, String selected) {
		// At least one entry is always shown, because an empty or null list yields a single blank
		// name. For example, items [X, Y, Z] with selected "Y" gives names [X, Y, Z] and index 1,
		// while no match leaves index 0.
		int size = items == null ? 0 : items.size();
		String[] names = new String[Math.max(size, 1)];
		names[0] = "";
		int index = 0;
		for (int i = 0; i < size; i++) {
			names[i] = items.get(i).toString();
			if (names[i].equals(selected)) {
				index = i;
			}
		}
		// Clearing the displayed values first lets the range change without the old, possibly
		// shorter array being indexed past its end.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(names.length - 1);
		picker.setDisplayedValues(names);
		picker.setValue(index);
	}

	private static int parseColor(String hex) {
		try {
			// The config stores colours without '#', and an unparsable string gives white instead
			// of an exception.
			return Color.parseColor("#" + hex);
		} catch (Exception e) {
			return Color.WHITE;
		}
	}
}
