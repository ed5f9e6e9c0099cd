/*
 * Attaches a CompetitiveHotelsFragment to fifteen views of its layout and releases them later. The
 * constructor resolves each id in the source view to a typed view, including a LineChart, three
 * radio buttons and the hotel search field and button. Each view is stored straight into the
 * fragment's field, and unbind nulls the same fifteen fields. A binder is constructed once and
 * unbound once.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import gr.drarano.request.manager.R;

public class CompetitiveHotelsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value marks a finished unbind.
   */
  private CompetitiveHotelsFragment target;

  /**
   * Must run on the UI thread. If an id is absent, or the view found is not the named class, the
   * lookup throws with a message naming the field. Fields assigned before that point stay set, and
   * the remaining ones are left untouched.
   */
  @UiThread
  public CompetitiveHotelsFragment_ViewBinding(CompetitiveHotelsFragment target, View source) {
    this.target = target;

    target.ChangeDates = Utils.findRequiredViewAsType(source, R.id.mw_edit, "field 'ChangeDates'", ImageView.class);
    target.CurDateRange = Utils.findRequiredViewAsType(source, R.id.CurDateRangeTxt, "field 'CurDateRange'", TextView.class);
    target.PriceBox = Utils.findRequiredViewAsType(source, R.id.AdjustPricesSection, "field 'PriceBox'", RelativeLayout.class);
    target.OpportunityBox = Utils.findRequiredViewAsType(source, R.id.OpportunityGuideSection, "field 'OpportunityBox'", RelativeLayout.class);
    target.OpportunityFrame = Utils.findRequiredViewAsType(source, R.id.OpenOpportunityFrame, "field 'OpportunityFrame'", RelativeLayout.class);
    // The class check accepts the chart like any other View subclass, so the layout must hold a
    // LineChart under this id.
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

  /**
   * Overriding subclasses must call this. A second call throws IllegalStateException because the
   * target was cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompetitiveHotelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not use these fields until a new binder is made.
    target.ChangeDates = null;
    target.CurDateRange = null;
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
