/*
 * Shows a scrolling list of live trades and the COMPOSITE index value, change and percent change.
 * onCreate seeds the adapter with blank rows, onCreateView binds the views and registers this
 * fragment with MarketInfoThread, and onDestroyView unbinds and unregisters. Packets reach
 * receivedPacket, are posted to mHandler and dispatched by prefix to parsers that add a list row
 * or redraw the index header. compositePrev carries the index's previous close from one packet to
 * the next, and isStop tracks whether live trades are currently unregistered by the Stop button.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActRunningTradeFilter;
import com.lorlalor.skytrade.profindo.adapter.RunningTradeListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentRunningTrade extends BaseFragment implements View.OnClickListener,
	MarketInfoScreen
{
	/**
	 * Number of empty Stock rows placed in the list before any trade arrives.
	 */
	private final int MAX_ROW = 25;

	public static FragmentRunningTrade newInstance()
	{
		FragmentRunningTrade fragmentRunningTrade = new FragmentRunningTrade();
		return fragmentRunningTrade;
	}

	@Bind(R.id.lv_running_trade) ListView mListView;
	@Bind(R.id.btn_refresh) LinearLayout btnRefresh;
	@Bind(R.id.txt_title) TextView txtTitle;

	@Bind(R.id.btn_stop) TextView btnStop;
	@Bind(R.id.btn_setting) TextView btnSetting;

	@Bind(R.id.ihsg_value) TextView txtIhsgValue;
	@Bind(R.id.ihsg_chg) TextView txtIhsgChg;
	@Bind(R.id.ihsg_chg_persen) TextView txtIhsgChgPersen;

	private RunningTradeListAdapter mAdapter;
	/**
	 * Last previous close read from an index packet, 0 until one is parsed; used when a later
	 * packet lacks a readable " _p=" value.
	 */
	private double compositePrev = 0;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mAdapter = new RunningTradeListAdapter(getContext());

		mAdapter.addObjects(getDummy());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_running_trade, container, false);

		// Must run before any bound field is used; the listeners below and the packet handlers all
		// touch these views.
		ButterKnife.bind(this, view);
		btnRefresh.setOnClickListener(this);
		txtTitle.setText("Running Trade");
		mListView.setAdapter(mAdapter);

		btnStop.setOnClickListener(this);
		btnSetting.setOnClickListener(this);
		// An invisible view takes no taps, so the btn_setting case in onClick is not reached
		// through this button.
		btnSetting.setVisibility(View.INVISIBLE);

		// Registers only after the views are bound, because incoming packets write into them.
		initializeScreen();

		return view;
	}

	private List<Stock> getDummy()
	{
		List<Stock> mDummy = new ArrayList<>();

		for (int i = 0; i < MAX_ROW; i++)
		{
			mDummy.add(new Stock());
		}

		return mDummy;
	}

	@Override public void onDestroyView()
	{
		super.onDestroyView();
		// Views are released before unregistering, so a packet still queued on mHandler meets null
		// fields; the process methods catch the resulting exception.
		ButterKnife.unbind(this);
		destroyScreen();
	}

	/**
	 * btnRefresh also sends clicks here and falls to the default case, doing nothing.
	 */
	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_setting:
				navigateTo(new ActRunningTradeFilter());
				break;
			case R.id.btn_stop:
				doStop();
				break;
			default:
				break;
		}
	}

	private boolean isStop = false;

	/**
	 * The flag flips only if the register or unregister call returns; when it throws, both the
	 * flag and the button label stay as they were.
	 */
	private void doStop()
	{
		try
		{
			if (isStop)
			{
				MarketInfoThread.getMarketInfoThread().registerLiveTrade(this);
				btnStop.setText("Stop");
			}
			else
			{
				MarketInfoThread.getMarketInfoThread().unregisterLiveTrade(this);
				btnStop.setText("Start");
			}

			isStop = !isStop;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override public void doShowTimer(String value)
	{

	}

	public void doAction(int where)
	{

	}

	@Override public void gotDisconnected()
	{

	}

	/**
	 * All three calls share one try, so a failure in an earlier call skips the later
	 * registrations.
	 */
	private void initializeScreen()
	{
		try
		{
			MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
			MarketInfoThread.getMarketInfoThread().registerLiveTrade(this);
			MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Unregisters in the reverse order of initializeScreen.
	 */
	private void destroyScreen()
	{

		try
		{
			MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
			MarketInfoThread.getMarketInfoThread().unregisterLiveTrade(this);
			MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void doRefresh()
	{
	}

	/**
	 * Splits the " _s=" value on '|' into time, code, price, volume and previous price at indexes
	 * 0 to 4. For price 1050 and previous 1000, the change is 50 and the percent is "5.00". A
	 * value with fewer than five fields throws, and the trade is dropped.
	 */
	private void processRunningTradePacket(String packet)
	{
		try
		{
			String val = PacketUtil.getValue(packet, " _s=");

			String[] arrVal = val.split("\\|");

			double hrg = Double.parseDouble(arrVal[2]);
			double prev_sesi = Double.parseDouble(arrVal[4]);
			double Chg = hrg - prev_sesi;
			double vol = Double.parseDouble(arrVal[3]);
			String time = arrVal[0];
			String code = arrVal[1];

			Stock mainItem = new Stock();
			mainItem.setTime(arrVal[0]);
			mainItem.setCode(arrVal[1]);
			mainItem.setPrice(priceFormat.format(hrg));
			mainItem.setVolume(priceFormat.format(vol));
			mainItem.setChange(priceFormat.format(Chg));
			mainItem.setChange_percent(persenFormat.format(100 * Chg / prev_sesi));
			mainItem.setColor(Information.getInformation().getPriceColor(getResources(),
			                                                             hrg, prev_sesi));

			mAdapter.addItem(mainItem);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * priceFormat rounds to whole numbers with grouping, so a volume of 1234567 shows as
	 * "1,234,567"; index figures keep three decimals.
	 */
	private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
	private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
	private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

	/**
	 * Passes the raw packet to ActMain first; if the host activity is not ActMain, the cast throws
	 * and the header is not updated.
	 */
	private void processIndicesPacket(String packet)
	{
		try
		{
			((ActMain) getActivity()).processCompositePacket(packet);

			double cpyPrev = 0;

			try
			{
				// A parse failure leaves cpyPrev at 0 and compositePrev unchanged, but a parsed
				// value of 0 also overwrites compositePrev with 0.
				cpyPrev = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
				compositePrev = cpyPrev;
			}
			catch (Exception e)
			{
			}

			// fall back to the last known previous close
			if (cpyPrev == 0)
				cpyPrev = compositePrev;

			// A last value of 0 is treated as no trade, giving a change of 0 and the yellow
			// unchanged style.
			double last = Double.parseDouble(PacketUtil.getValue(packet, " _l="));

			if (last == 0)
				last = cpyPrev;

			// With a previous close of 7000 and a last value of 7035, the header shows 7,035.000,
			// 35.000 and "(0.500%)" in green with the up triangle; with a previous close of 0, the
			// percent is an infinite or NaN double rather than an exception.
			double chg = last - cpyPrev;
			double chg_persen = 100 * chg / cpyPrev;

			txtIhsgValue.setText(indexFormat.format(last));
			txtIhsgChg.setText(indexFormat.format(chg));
			txtIhsgChgPersen.setText("(" + indexFormat.format(chg_persen) + "%)");

			if (last > cpyPrev)
			{
				txtIhsgValue.setTextColor(
					ContextCompat.getColor(getContext(), R.color.green));
				txtIhsgChg.setTextColor(
					ContextCompat.getColor(getContext(), R.color.green));
				txtIhsgChgPersen.setTextColor(
					ContextCompat.getColor(getContext(), R.color.green));

				txtIhsgValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_up36,
				                                                     0, 0, 0);
			}
			else if (last < cpyPrev)
			{
				txtIhsgValue.setTextColor(
					ContextCompat.getColor(getContext(), R.color.red));
				txtIhsgChg.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
				txtIhsgChgPersen.setTextColor(ContextCompat.getColor(getContext(), R.color.red));

				txtIhsgValue.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.ic_triangle_down36, 0, 0, 0);
			}
			else
			{
				txtIhsgValue.setTextColor(
					ContextCompat.getColor(getContext(), R.color.yellow));
				txtIhsgChg.setTextColor(
					ContextCompat.getColor(getContext(), R.color.yellow));
				txtIhsgChgPersen.setTextColor(
					ContextCompat.getColor(getContext(), R.color.yellow));

				txtIhsgValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unchange36,
				                                                     0, 0, 0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override public void receivedPacket(final String packet)
	{
		try
		{
			// Runs the parsing on mHandler's thread so the view updates happen there; packets with
			// any other prefix are ignored.
			mHandler.post(new Runnable()
			{
				@Override public void run()
				{
					// "<in " carries index data, "<rt " a running trade entry
					if (packet.startsWith("<in "))
					{
						processIndicesPacket(packet);
					}
					else if (packet.startsWith("<rt "))
					{
						processRunningTradePacket(packet);
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override public void setConnected(boolean isBoolean)
	{

	}

	@Override public void forceLogout()
	{
		forceLogoutBase();
	}
}
