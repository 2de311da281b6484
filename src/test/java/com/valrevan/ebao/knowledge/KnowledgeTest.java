/*
 * Robolectric tests of the knowledge tab and the screens it opens: recommended and topic lists,
 * the label filter, catalogues, search, favourites and the registration links. All of them read
 * the data served by `server`. Lists are read through `rows`, which gives documents by id and
 * other rows by their text. `awaitRows` waits for a row count and also checks that no row appears
 * twice. `scrollToEnd` makes a list load its next page; the tests expect 30 rows first and the
 * rest after scrolling. `stores` counts favourites in the server's `docStores` to show what a
 * screen action changed.
 */
package com.valrevan.ebao.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrevan.app.vo.DocLabelDef;
import com.valrevan.app.vo.DocLabelFixedType;
import com.valrevan.app.vo.Docss;
import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.knowledge.FavoriteListActivity;
import com.valrevan.ebao.ui.knowledge.KnowledgeCommonDetails;
import com.valrevan.ebao.ui.knowledge.KnowledgeDetailActivity;
import com.valrevan.ebao.ui.knowledge.RecommondMoreActivity;
import com.valrevan.ebao.ui.knowledge.SearchActivity;
import com.valrevan.ebao.ui.knowledge.SocialSecurityBaseActivity;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.FilterItemView;
import com.valrevan.ebao.view.FilterView;
import com.valrevan.ebao.zhenjiang.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The knowledge tab and its screens (issue 9's jobs), with the filter's and the favourites' rules. */
public class KnowledgeTest extends AppTestCase {

	/** The knowledge tab of home (logged in as zhangwei, or logged out). */
	private static HomeActivity tab(boolean login) {
		// Logged out, HomeActivity is built directly, with no session.
		HomeActivity home = login ? login("zhangwei", "abc123") : Robolectric.buildActivity(HomeActivity.class).setup().get();
		((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// Runs the tab's fragment transaction at once, so the tab's views can be looked up.
		home.getSupportFragmentManager().executePendingTransactions();
		return home;
	}

	private static AdapterView<?> list(Activity screen, int id) {
		return (AdapterView<?>) screen.findViewById(id);
	}

	/** A list's rows in order, a document by its id, anything else by its texts (header and footer left out). */
	private static List<String> rows(AdapterView<?> lv) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Rows whose item is null are skipped, so only rows backed by data are counted.
			Object item = lv.getAdapter().getItem(i);
			if (item instanceof Docss) {
				rows.add(((Docss) item).getDoc_ss_id());
			} else if (item != null) {
				rows.add(texts(lv.getAdapter().getView(i, null, lv)).trim());
			}
		}
		return rows;
	}

	/** Waits for count rows, each of them once. */
	private static void awaitRows(AdapterView<?> lv, int count) {
		await(() -> lv.getAdapter() != null && rows(lv).size() == count);
		// Compares the number of distinct rows with the count, so a page loaded twice fails here.
		assertEquals(count, new HashSet<String>(rows(lv)).size());
	}

	/** Scrolls the list to its last row (the footer follows it), as the user does to load more. */
	private static void scrollToEnd(AdapterView<?> lv) {
		// The last position is the footer, so count - 2 is the last data row.
		lv.setSelection(lv.getCount() - 2);
		// Runs pending main-thread work, so the selection is applied before the scroll event.
		shadowOf(Looper.getMainLooper()).idle();
		((AutoListView) lv).onScrollStateChanged((AutoListView) lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Clicks a row as the user would and answers the screen that it opened. */
	private static <T extends Activity> T click(Activity screen, AdapterView<?> lv, int position) {
		// The position is passed as the row id as well.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return next(screen);
	}

	/** The page at url, as the web view would load it (through the stand-in server). */
	private static String fetch(String url) throws Exception {
		// Opens the URL through java.net, so the request goes through the same server as the app's
		// requests.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String loaded(Activity screen, int id) {
		// Gives the URL the web view was last asked to load, or null before any load. The tests
		// wait on that null.
		return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
	}

	private static int icon(Activity screen) {
		// Gives the resource id of the top-bar button's drawable, used to tell the collected icon
		// from the uncollected one.
		return shadowOf(((ImageButton) screen.findViewById(R.id.rightBtn)).getDrawable()).getCreatedFromResId();
	}

	private int stores(String docId) {
		int n = 0;
		for (JsonElement e : server.list("docStores")) {
			// Counts entries for the document from every user, not only the logged-in one.
			n += docId.equals(e.getAsJsonObject().get("doc_id").getAsString()) ? 1 : 0;
		}
		return n;
	}

	/** Job 1 (and 4 logged out): the recommended four → a document; collecting asks to log in. */
	@Test
	public void recommendedFourOpenADocumentWhoseCollectAsksLogin() throws Exception {
		HomeActivity home = tab(false);
		AdapterView<?> lv = list(home, R.id.listview_recommend);
		awaitRows(lv, 4);
		// Four recommended documents, listed in the server's order.
		assertEquals("[K0101, K0134, K0120, K0113]", rows(lv).toString());
		assertTrue(texts(lv.getAdapter().getView(0, null, lv)).contains("镇江市职工基本医疗保险办法"));

		KnowledgeDetailActivity doc = click(home, lv, 0);
		await(() -> loaded(doc, R.id.content) != null);
		assertTrue(fetch(loaded(doc, R.id.content)).contains("镇江市职工基本医疗保险办法"));
		// Logged out, the document shows the uncollected icon, and collecting it opens the login
		// screen.
		assertEquals(R.drawable.collection, icon(doc));
		doc.findViewById(R.id.rightBtn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(doc).getNextStartedActivity().getComponent().getClassName());
	}

	/** Job 4: a collected document is uncollected and collected again. */
	@Test
	public void documentIsUncollectedAndCollected() {
		HomeActivity home = tab(true);
		AdapterView<?> lv = list(home, R.id.listview_recommend);
		awaitRows(lv, 4);
		KnowledgeDetailActivity doc = click(home, lv, 0);
		// K0101 starts out collected for zhangwei, so its icon changes to collectioned once the
		// check returns.
		await(() -> icon(doc) == R.drawable.collectioned);
		doc.findViewById(R.id.rightBtn).performClick();
		await(() -> icon(doc) == R.drawable.collection);
		assertEquals("取消收藏！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, stores("K0101"));
		doc.findViewById(R.id.rightBtn).performClick();
		await(() -> icon(doc) == R.drawable.collectioned);
		// Collecting it again adds exactly one entry, not a second copy.
		assertEquals(1, stores("K0101"));
	}

	/** Job 2: a topic's documents, narrowed by two labels, reset to all → a document. */
	@Test
	public void topicFilteredByLabelsThenResetOpensADocument() {
		HomeActivity home = tab(false);
		home.findViewById(R.id.tv_medicare).performClick();
		SocialSecurityBaseActivity topic = next(home);
		assertEquals("医疗保险", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
		AdapterView<?> lv = list(topic, R.id.listview);
		awaitRows(lv, 30);
		scrollToEnd(lv);
		// The first page holds 30 documents. Loading more brings the total to 34, with no repeats.
		awaitRows(lv, 34);

		ViewGroup tabs = (ViewGroup) topic.findViewById(R.id.expandtab_view);
		tabs.getChildAt(1).performClick();
		// The filter shows in a popup window, and its FilterView is the first child of the popup's
		// content.
		FilterView filter = (FilterView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView()).getChildAt(0);
		ViewGroup rows = (ViewGroup) filter.findViewById(R.id.ll);
		assertEquals(3, rows.getChildCount()); // 适用人群, 业务类别 and the file types
		// 业务类别's 异地就医 (L0114) and 办事指南 (FILE_TYPE2); child 0 of a row is 不限
		((ViewGroup) rows.getChildAt(1).findViewById(R.id.layout)).getChildAt(4).performClick();
		((ViewGroup) rows.getChildAt(2).findViewById(R.id.layout)).getChildAt(2).performClick();
		filter.findViewById(R.id.completeTv).performClick();
		await(() -> rows(lv).size() == 3);
		// Only documents carrying both labels remain, in this order.
		assertEquals("[K0118, K0105, K0129]", rows(lv).toString());

		filter.findViewById(R.id.resetTv).performClick();
		filter.findViewById(R.id.completeTv).performClick();
		awaitRows(lv, 30);
		KnowledgeDetailActivity doc = click(topic, lv, 1);
		// Position 1 is the first document, because position 0 of the adapter comes before the
		// data rows. That is why rows index 0 is compared.
		assertEquals(rows(lv).get(0), doc.getIntent().getStringExtra("id"));
	}

	/** Job 3: more recommendations, load more; a reused row shows its own document's labels. */
	@Test
	public void moreRecommendationsLoadTheRestWithEachRowsOwnLabels() {
		HomeActivity home = tab(false);
		home.findViewById(R.id.tv_more).performClick();
		RecommondMoreActivity more = next(home);
		AdapterView<?> lv = list(more, R.id.listview);
		awaitRows(lv, 30);
		scrollToEnd(lv);
		awaitRows(lv, 35);
		View row = null;
		for (int i = 1; i <= 35; i++) {
			// The previous row's view is passed back as convertView, so each row is drawn on a
			// reused view. The labels must match each item's own label list, with none left over
			// from the row drawn before.
			row = lv.getAdapter().getView(i, row, lv);
			StringBuilder labels = new StringBuilder();
			for (DocLabelDef label : ((Docss) lv.getAdapter().getItem(i)).getLabelList()) {
				labels.append(label.getDocLabelName()).append('\n');
			}
			assertEquals(labels.toString(), texts(row.findViewById(R.id.tags)));
		}
		KnowledgeDetailActivity doc = click(more, lv, 35);
		// Position 35 is the 35th document, rows index 34.
		assertEquals(rows(lv).get(34), doc.getIntent().getStringExtra("id"));
	}

	/** Job 5: the three catalogues, searched by name (the search button), load more → an item. */
	@Test
	public void cataloguesSearchedByNameLoadMoreAndOpenAnItem() {
		HomeActivity home = tab(false);
		home.findViewById(R.id.tv_catalogue).performClick();
		int[] entries = { R.id.tv_drug, R.id.tv_treatment, R.id.tv_material };
		String[][] cases = { { "头孢", "头孢克肟片", "药品通用名称：头孢克肟片" },
				{ "检查", "彩色多普勒超声常规检查", "诊疗项目名称：彩色多普勒超声常规检查" },
				{ "一次性", "一次性使用无菌注射器", "材料项目名称：一次性使用无菌注射器" } };
		for (int i = 0; i < 3; i++) {
			final String[] c = cases[i];
			home.findViewById(entries[i]).performClick();
			Activity catalogue = next(home);
			AdapterView<?> lv = list(catalogue, R.id.listview);
			// More than two items means some data rows have loaded besides the rows without data.
			await(() -> lv.getAdapter().getCount() > 2);
			// Only the drug catalogue is checked for loading more; the other two are only
			// searched.
			if (i == 0) {
				awaitRows(lv, 30);
				scrollToEnd(lv);
				awaitRows(lv, 34);
			}
			((EditText) catalogue.findViewById(R.id.search)).setText(c[0]);
			catalogue.findViewById(R.id.rightBtn).performClick();
			// The search answers three rows, and the first of them is the item searched for.
			awaitRows(lv, 3);
			assertTrue(rows(lv).get(0).startsWith(c[1]));
			// Position 1 opens the first result.
			Activity item = click(catalogue, lv, 1);
			TextView text = (TextView) item.findViewById(R.id.ypxq);
			await(() -> text.getText().toString().startsWith(c[2]));
		}
	}

	/** Thirty rows: the page after them is empty (and comes without a list), none listed twice. */
	@Test
	public void cataloguesAndFavouritesOfThirtyRowsEndAfterThem() {
		for (int i = 0; i < 30; i++) {
			for (String name : new String[] { "catalogDrugs", "catalogTreatments", "catalogMaterials" }) {
				JsonObject item = new JsonObject();
				item.addProperty("mi_item_id", "Z" + (100 + i));
				item.addProperty("mi_item_name", "测试项" + i);
				server.list(name).add(item);
			}
			JsonObject doc = new JsonObject(); // with K0101 and K0105, 30 documents in favourites
			doc.addProperty("doc_ss_id", "T" + (100 + i));
			doc.addProperty("pub_time", "2016-01-01");
			server.list("documents").add(doc);
			JsonObject store = new JsonObject();
			store.addProperty("user_code", "zhangwei");
			store.addProperty("doc_id", "T" + (100 + i));
			// Only 28 of the new documents are stored as zhangwei's favourites. With K0101 and
			// K0105, that makes 30.
			if (i < 28) {
				server.list("docStores").add(store);
			}
		}
		HomeActivity home = tab(true);
		home.findViewById(R.id.tv_catalogue).performClick();
		for (int entry : new int[] { R.id.tv_drug, R.id.tv_treatment, R.id.tv_material }) {
			home.findViewById(entry).performClick();
			Activity catalogue = next(home);
			AdapterView<?> lv = list(catalogue, R.id.listview);
			await(() -> lv.getAdapter().getCount() > 2);
			((EditText) catalogue.findViewById(R.id.search)).setText("测试项");
			catalogue.findViewById(R.id.rightBtn).performClick();
			// Waits until the search results have replaced the list.
			await(() -> rows(lv).get(0).startsWith("测试项0"));
			endAfter(lv, 30);
		}
		home.findViewById(R.id.rightBtn).performClick();
		// The tab's top-bar button opens the favourites, which end after 30 rows too.
		endAfter(list(next(home), R.id.listview), 30);
	}

	/** Waits for count rows, scrolls to the end and waits for the note that all are loaded: still count rows. */
	private static void endAfter(AdapterView<?> lv, int count) {
		awaitRows(lv, count);
		scrollToEnd(lv);
		// The footer's message shows that the next page came back empty.
		await(() -> footer(lv).equals("已加载全部"));
		// Loading the empty page must neither drop rows nor add any.
		awaitRows(lv, count);
	}

	/** Job 6: hot words, history, a typed search with load more → a document; history cleared. */
	@Test
	public void searchShowsHotWordsAndHistoryPagesResultsAndClearsHistory() {
		HomeActivity home = tab(true);
		home.findViewById(R.id.zs_search).performClick();
		SearchActivity search = next(home);
		AdapterView<?> history = list(search, R.id.listview);
		await(() -> history.getAdapter() != null);
		// zhangwei's search history lists these two words.
		assertEquals("[医保报销, 异地就医]", rows(history).toString());
		AdapterView<?> hots = list(search, R.id.grid);
		assertEquals(9, rows(hots).size());
		assertEquals("医保报销", rows(hots).get(0));

		search.findViewById(R.id.clear_his).performClick();
		await(() -> search.findViewById(R.id.clear_his).getVisibility() == View.GONE);
		// Clearing removes only zhangwei's search log entries; the one left belongs to lina.
		assertEquals(1, server.list("docSearchLogs").size()); // lina's only

		((EditText) search.findViewById(R.id.search)).setText("保");
		search.findViewById(R.id.rightBtn).performClick();
		AdapterView<?> lv = list(search, R.id.result);
		awaitRows(lv, 30);
		scrollToEnd(lv);
		awaitRows(lv, 34);
		KnowledgeDetailActivity doc = click(search, lv, 34);
		// Position 34 is rows index 33.
		assertEquals(rows(lv).get(33), doc.getIntent().getStringExtra("id"));
	}

	private static void search(SearchActivity screen, String word) {
		((EditText) screen.findViewById(R.id.search)).setText(word);
		screen.findViewById(R.id.rightBtn).performClick();
	}

	private static String footer(AdapterView<?> lv) {
		// The footer is the adapter's last position.
		return texts(lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).trim();
	}

	/** A new word replaces the list, the empty note shows for no rows only, and every page ends the loading. */
	@Test
	public void searchReplacesItsResultsAndEndsEachLoad() {
		// The first 30 documents carry one title and the other 35 another. So a search for the
		// second title fills one page of 30 and then loads 5 more.
		for (int i = 0; i < 65; i++) { // 30 documents of one word and 35 of another, none with text
			JsonObject doc = new JsonObject();
			doc.addProperty("doc_ss_id", "T" + (100 + i));
			doc.addProperty("title", (i < 30 ? "甲类词条" : "乙类词条") + i);
			doc.addProperty("pub_time", "2016-01-01");
			server.list("documents").add(doc);
		}
		HomeActivity home = tab(true);
		home.findViewById(R.id.zs_search).performClick();
		SearchActivity screen = next(home);
		AdapterView<?> lv = list(screen, R.id.result);
		View empty = screen.findViewById(R.id.empty);
		search(screen, "甲类词条");
		awaitRows(lv, 30);
		scrollToEnd(lv);
		await(() -> footer(lv).equals("已加载全部"));
		// Reaching the end adds no rows.
		assertEquals(30, rows(lv).size());

		search(screen, "null"); // not the text of a document without one
		await(() -> rows(lv).isEmpty());
		// The empty view shows only when a search finds no rows.
		assertEquals(View.VISIBLE, empty.getVisibility());

		search(screen, "乙类词条");
		awaitRows(lv, 30);
		// A new word replaces the rows of the search before it, and the empty view is hidden
		// again.
		assertEquals(View.GONE, empty.getVisibility());
		scrollToEnd(lv);
		awaitRows(lv, 35);
	}

	/** The favourites of the tab's top-bar button, edit mode on. */
	private FavoriteListActivity favourites() {
		HomeActivity home = tab(true);
		home.findViewById(R.id.rightBtn).performClick();
		FavoriteListActivity fav = next(home);
		// zhangwei's first tab holds the two seeded favourites.
		awaitRows(list(fav, R.id.listview), 2);
		// The top-bar button turns edit mode on.
		fav.findViewById(R.id.rightBtn).performClick();
		return fav;
	}

	private static String ok(Activity fav) {
		// The confirm button's label shows how many rows are picked, for example 确定(1).
		return ((TextView) fav.findViewById(R.id.btn_ok)).getText().toString();
	}

	/** Job 7: favourites, two tabs; in edit mode the picked row is deleted. */
	@Test
	public void favouritesDeleteThePickedRow() {
		FavoriteListActivity fav = favourites();
		AdapterView<?> lv = list(fav, R.id.listview);
		assertEquals("[K0105, K0101]", rows(lv).toString());
		// Position 2 is the second row, K0101.
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		assertEquals("确定(1)", ok(fav));
		fav.findViewById(R.id.btn_ok).performClick();
		await(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[K0105]", rows(lv).toString());
		// The delete removes K0101 from the server and keeps K0105.
		assertEquals(0, stores("K0101"));
		assertEquals(1, stores("K0105"));
		fav.findViewById(R.id.btn_1).performClick();
		// btn_1 switches to the second tab, which lists K0133.
		await(() -> "[K0133]".equals(rows(lv).toString()));
	}

	/** A failed load (the session expired) hides the list until the next answer. */
	@Test
	public void favouritesShowAgainAfterAFailedLoad() {
		HomeActivity home = tab(true);
		home.findViewById(R.id.rightBtn).performClick();
		FavoriteListActivity fav = next(home);
		AdapterView<?> lv = list(fav, R.id.listview);
		awaitRows(lv, 2);
		// An unknown cookie makes the server refuse the next request, so the load fails.
		AndroidApplication.setCookie("expired");
		fav.findViewById(R.id.btn_1).performClick();
		await(() -> lv.getVisibility() == View.GONE);
		// the app sends the user to log in again
		assertEquals(LoginActivity.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());
		login("zhangwei", "abc123");
		fav.findViewById(R.id.btn_0).performClick();
		// Only a successful answer shows the list again, with the same two favourites.
		await(() -> lv.getVisibility() == View.VISIBLE);
		assertEquals("[K0105, K0101]", rows(lv).toString());
	}

	/** A pick doesn't outlive a tab switch; 全选 picks this tab's rows only. */
	@Test
	public void favouritesSelectionEndsWithItsTab() {
		FavoriteListActivity fav = favourites();
		AdapterView<?> lv = list(fav, R.id.listview);
		// Picks K0105 on the first tab.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		fav.findViewById(R.id.btn_1).performClick();
		await(() -> "[K0133]".equals(rows(lv).toString()));
		// The pick is dropped when the tab changes, so confirm shows 0 and refuses to delete.
		assertEquals("确定(0)", ok(fav));
		fav.findViewById(R.id.btn_ok).performClick();
		assertEquals("请先选择要删除的数据", ShadowToast.getTextOfLatestToast());
		assertEquals(1, stores("K0133"));

		fav.findViewById(R.id.rightBtn).performClick();
		fav.findViewById(R.id.btn_all).performClick();
		assertEquals("确定(1)", ok(fav));
		fav.findViewById(R.id.btn_ok).performClick();
		await(() -> stores("K0133") == 0);
		// 全选 picked only K0133, so both favourites on the first tab remain.
		assertEquals(2, stores("K0105") + stores("K0101"));
	}

	/** Job 8: registration's terms and privacy links open their pages. */
	@Test
	public void registrationOpensTheTermsAndPrivacyPages() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register).performClick();
		Activity register = next(login);
		register.findViewById(R.id.tos).performClick();
		KnowledgeCommonDetails tos = next(register);
		// Fetches the page the web view was asked to load and checks its title text.
		assertTrue(fetch(loaded(tos, R.id.webView)).contains("用户服务条款"));
		register.findViewById(R.id.privacy).performClick();
		KnowledgeCommonDetails privacy = next(register);
		assertTrue(fetch(loaded(privacy, R.id.webView)).contains("隐私政策"));
	}

	/** A filter row moves down by the lines (four characters each) of the longest label above. */
	@Test
	public void filterRowsMoveDownByTheLabelLinesAbove() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		DocLabelFixedType type = new DocLabelFixedType();
		List<DocLabelDef> labels = new ArrayList<DocLabelDef>();
		for (String name : new String[] { "灵活就业人员", "在职", "退休", "城乡居民", "甲", "乙", "丙" }) {
			DocLabelDef label = new DocLabelDef();
			label.setDocLabelName(name);
			labels.add(label);
		}
		type.setDocLabelDefList(labels);
		ViewGroup layout = (ViewGroup) new FilterItemView(screen, type).findViewById(R.id.layout);
		// dip2px converts dp to pixels for the screen's density, so the expected positions hold at
		// any density.
		int two = DisplayUtil.dip2px(screen, 68);
		// Child 4 starts the next row at 68dp. Per the doc comment, the six-character 灵活就业人员 takes
		// two lines of four characters, so the row above is taller. Child 7 sits one more 50dp
		// step below.
		assertEquals(two, ((AbsoluteLayout.LayoutParams) layout.getChildAt(4).getLayoutParams()).y);
		assertEquals(two + DisplayUtil.dip2px(screen, 50), ((AbsoluteLayout.LayoutParams) layout.getChildAt(7).getLayoutParams()).y);
	}
}
