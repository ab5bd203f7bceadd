/*
 * Opens the grammar screen from the main screen, which lists three topics. Clicking the second
 * topic expands it to three items. The third item's clickable span opens the reader on that item,
 * whose page starts with the item's title. A second click on the topic collapses it and removes
 * its item views.
 */
package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sin.fish.toenglish.Screens.click;
import static sin.fish.toenglish.Screens.text;
import static sin.fish.toenglish.Screens.waitFor;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrammerTest {

	@Test
	public void topicExpandsCollapsesAndItsItemOpensInTheReader() throws Exception {
		Activity main = Screens.startApp();
		click(main, R.id.english_grammer);
		Activity grammer = Screens.next(main);
		ListView topics = (ListView) grammer.findViewById(R.id.listview);
		assertEquals(3, topics.getAdapter().getCount());

		// A click on a topic row toggles it. The row is looked up again after idling, since the
		// adapter may have rebound it.
		topics.performItemClick(topics.getChildAt(1), 1, 1);
		Screens.idle();
		LinearLayout items = (LinearLayout) topics.getChildAt(1).findViewById(R.id.item_linearLayout);
		assertEquals(View.VISIBLE, items.getVisibility());
		assertEquals(3, items.getChildCount());
		TextView item = (TextView) items.getChildAt(2);
		assertEquals("现在进行时", item.getText().toString());

		((Spanned) item.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(item);
		Activity reader = Screens.next(grammer);
		waitFor(() -> ReaderTest.page(reader).length() > 0);
		assertEquals("现在进行时", text(reader, R.id.article_txt_name));
		assertTrue(ReaderTest.page(reader).startsWith("现在进行时\n"));

		topics.performItemClick(topics.getChildAt(1), 1, 1);
		Screens.idle();
		// Fetched again because the collapse rebuilds the row's contents: visibility GONE and no
		// children.
		items = (LinearLayout) topics.getChildAt(1).findViewById(R.id.item_linearLayout);
		assertEquals(View.GONE, items.getVisibility());
		assertEquals(0, items.getChildCount());
	}
}
