package tmpcheck;

import static org.junit.Assert.*;

import android.app.Activity;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SrlSmokeTest {
    @Test
    public void loads() {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        SmartRefreshLayout l = new SmartRefreshLayout(a);
        l.setRefreshHeader(new MaterialHeader(a));
        l.addView(new androidx.recyclerview.widget.RecyclerView(a));
        a.setContentView(l);
        l.finishRefresh();
        assertNotNull(l.getRefreshHeader());
    }
}
