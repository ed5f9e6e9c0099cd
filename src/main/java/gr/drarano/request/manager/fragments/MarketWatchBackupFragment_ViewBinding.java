/*
 * Connects MarketWatchBackupFragment's view fields to the views of its inflated layout and
 * releases them again. The constructor looks up each id in the source view and casts it to the
 * field's type. unbind drops the fragment reference first, then nulls every field it set, so the
 * fragment holds no views once its layout is gone. Fields are set in the constructor and cleared
 * in unbind one for one, so a field added to one list must be added to the other.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import gr.drarano.request.manager.R;

public class MarketWatchBackupFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to detect repeat
   * calls.
   */
  private MarketWatchBackupFragment target;

  @UiThread
  public MarketWatchBackupFragment_ViewBinding(MarketWatchBackupFragment target, View source) {
    // Stored before any lookup; if a lookup below throws, the constructor never completes and no
    // binding is returned.
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. A missing id
    // or a wrong class throws IllegalStateException naming the quoted field, and the first failure
    // leaves all later fields unset.
    target.ChangeDates = Utils.findRequiredViewAsType(source, R.id.mw_edit, "field 'ChangeDates'", ImageView.class);
    target.CurDateRange = Utils.findRequiredViewAsType(source, R.id.CurDateRangeTxt, "field 'CurDateRange'", TextView.class);
    // Labels and values come in Txt/Val pairs from matching ids, for impressions, reservations,
    // nights, CTR, check-ins and check-outs.
    target.ImpressionTxt = Utils.findRequiredViewAsType(source, R.id.ImpressionsTxt, "field 'ImpressionTxt'", TextView.class);
    target.ImpressionVal = Utils.findRequiredViewAsType(source, R.id.ImpressionsVal, "field 'ImpressionVal'", TextView.class);
    target.ReservationTxt = Utils.findRequiredViewAsType(source, R.id.ReservationsTxt, "field 'ReservationTxt'", TextView.class);
    target.ReservationVal = Utils.findRequiredViewAsType(source, R.id.ReservationsVal, "field 'ReservationVal'", TextView.class);
    target.NightsTxt = Utils.findRequiredViewAsType(source, R.id.NightsTxt, "field 'NightsTxt'", TextView.class);
    target.NightsVal = Utils.findRequiredViewAsType(source, R.id.NightsVal, "field 'NightsVal'", TextView.class);
    target.CTRTxt = Utils.findRequiredViewAsType(source, R.id.CTRTxt, "field 'CTRTxt'", TextView.class);
    target.CTRVal = Utils.findRequiredViewAsType(source, R.id.CTRVal, "field 'CTRVal'", TextView.class);
    target.CheckInsTxt = Utils.findRequiredViewAsType(source, R.id.CheckInsTxt, "field 'CheckInsTxt'", TextView.class);
    target.CheckInsVal = Utils.findRequiredViewAsType(source, R.id.CheckInsVal, "field 'CheckInsVal'", TextView.class);
    target.CheckOutsTxt = Utils.findRequiredViewAsType(source, R.id.CheckOutsTxt, "field 'CheckOutsTxt'", TextView.class);
    target.CheckOutsVal = Utils.findRequiredViewAsType(source, R.id.CheckOutsVal, "field 'CheckOutsVal'", TextView.class);
    target.ArrivalsLayout = Utils.findRequiredViewAsType(source, R.id.ArrivalLayout, "field 'ArrivalsLayout'", LinearLayout.class);
    target.DeparturesLayout = Utils.findRequiredViewAsType(source, R.id.DepartureLayout, "field 'DeparturesLayout'", LinearLayout.class);
    // Bar and line chart widgets are bound like any view; the field types must match the classes
    // in the layout or the cast step throws.
    target.countryBars = Utils.findRequiredViewAsType(source, R.id.CountryBarChart, "field 'countryBars'", BarChart.class);
    target.ChartPager = Utils.findRequiredViewAsType(source, R.id.ChartPager, "field 'ChartPager'", ViewPager.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.PageSelectLayout, "field 'pageSelect'", LinearLayout.class);
    // Section containers are RelativeLayouts while the hotel and price containers below are
    // LinearLayouts; changing a container's class in the layout requires changing the class given
    // here.
    target.PriceBox = Utils.findRequiredViewAsType(source, R.id.AdjustPricesSection, "field 'PriceBox'", RelativeLayout.class);
    target.OpportunityBox = Utils.findRequiredViewAsType(source, R.id.OpportunityGuideSection, "field 'OpportunityBox'", RelativeLayout.class);
    target.OpportunityFrame = Utils.findRequiredViewAsType(source, R.id.OpenOpportunityFrame, "field 'OpportunityFrame'", RelativeLayout.class);
    target.CompPriceChart = Utils.findRequiredViewAsType(source, R.id.ComparePriceLineChart, "field 'CompPriceChart'", LineChart.class);
    target.HotelContainer = Utils.findRequiredViewAsType(source, R.id.HotelContainer, "field 'HotelContainer'", LinearLayout.class);
    target.CompPriceContainer = Utils.findRequiredViewAsType(source, R.id.ComparePriceContainer, "field 'CompPriceContainer'", LinearLayout.class);
    target.SelHotels = Utils.findRequiredViewAsType(source, R.id.SelectedHotelsText, "field 'SelHotels'", TextView.class);
    target.HotelSearchTxt = Utils.findRequiredViewAsType(source, R.id.hotel_search_txt, "field 'HotelSearchTxt'", EditText.class);
    target.HotelAddBtn = Utils.findRequiredViewAsType(source, R.id.search_hotel_btn, "field 'HotelAddBtn'", Button.class);
    target.Rad5 = Utils.findRequiredViewAsType(source, R.id.Rad5, "field 'Rad5'", RadioButton.class);
    target.Rad10 = Utils.findRequiredViewAsType(source, R.id.Rad10, "field 'Rad10'", RadioButton.class);
    target.Rad15 = Utils.findRequiredViewAsType(source, R.id.Rad15, "field 'Rad15'", RadioButton.class);

    target.LineChartDay = Utils.findRequiredViewAsType(source, R.id.LineChartDayTitle, "field 'LineChartDay'", TextView.class);


  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local so this.target can be nulled first while the views are still
    // cleared through the copy.
    MarketWatchBackupFragment target = this.target;
    // A second call finds null here and throws, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance itself lives on.
    target.ChangeDates = null;
    target.CurDateRange = null;
    target.ImpressionTxt = null;
    target.ImpressionVal = null;
    target.ReservationTxt = null;
    target.ReservationVal = null;
    target.NightsTxt = null;
    target.NightsVal = null;
    target.CTRTxt = null;
    target.CTRVal = null;
    target.CheckInsTxt = null;
    target.CheckInsVal = null;
    target.CheckOutsTxt = null;
    target.CheckOutsVal = null;
    target.ArrivalsLayout = null;
    target.DeparturesLayout = null;
    target.countryBars = null;
    target.ChartPager = null;
    target.pageSelect = null;
    target.PriceBox = null;
    target.OpportunityBox = null;
    target.OpportunityFrame = null;
    target.CompPriceChart = null;
    target.HotelContainer = null;
    target.CompPriceContainer = null;
    target.SelHotels = null;
    target.HotelSearchTxt = null;
    target.HotelAddBtn = null;
    target.Rad5 = null;
    target.Rad10 = null;
    target.Rad15 = null;
    target.LineChartDay = null;

  }
}
