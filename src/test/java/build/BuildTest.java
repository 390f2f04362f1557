package build;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;


import app.ui.binding.DetailRowBinding;

import com.valroto.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's own check: a layout from aapt's resource package binds through the app's R ids. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void inflatesLayoutAndBindsItsViews() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.detail_row, null);
        DetailRowBinding binding = DetailRowBinding.bind(root);
        binding.detailValue.setText("72°");
        assertEquals(R.id.detail_value, binding.detailValue.getId());
        assertEquals("72°", ((android.widget.TextView) root.findViewById(R.id.detail_value)).getText().toString());
    }
}
