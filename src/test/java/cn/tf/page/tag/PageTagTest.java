/*
 * Tests that PageTag turns a paging data map into an HTML bar of message, first, previous,
 * numbered, next, last and go controls. Each test builds a map with data(), then render() runs the
 * tag the way a JSP container would and returns the written HTML for substring checks. Rendering
 * differs by page position, show flags, click-function name, URL form, and the user config held in
 * ConfigurationUtils, which is shared static state one test changes and then resets.
 */
package cn.tf.page.tag;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.tf.page.conf.ConfigurationUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * 像JSP容器那样驱动PageTag: setJspContext、属性setter、doTag, 再读写出的HTML。
 * 数据对象按 src/test/resources/page.properties 用 recordCount 作总条数属性名。
 */
public class PageTagTest {

	/**
	 * pageSize 5 and recordCount 42 are fixed; start and end bound the run of numbered links, so
	 * start 1 and end 5 expect links 1 to 5 and none for 6.
	 */
	private static Map<String, Object> data(int pageNum, int totalPage, int start, int end) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("pageNum", pageNum);
		data.put("pageSize", 5);
		data.put("recordCount", 42);
		data.put("totalPage", totalPage);
		data.put("start", start);
		data.put("end", end);
		return data;
	}

	private static String render(PageTag tag, Object data, String url) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The assertions expect a URL starting with "/" to get this context path, so "/list.do"
		// becomes "/app/list.do".
		request.setContextPath("/app");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The tag writes Chinese text, and getContentAsString decodes with this encoding, so
		// without it the expected strings would not match.
		response.setCharacterEncoding("UTF-8");
		MockPageContext pageContext = new MockPageContext(new MockServletContext(), request, response);
		// The page context must be set before doTag, since the tag writes its output through it.
		tag.setJspContext(pageContext);
		tag.setData(data);
		tag.setUrl(url);
		tag.doTag();
		return response.getContentAsString();
	}

	@Test
	public void plainLinkBar() throws Exception {
		String html = render(new PageTag(), data(3, 9, 1, 5), "/list.do");
		assertTrue(html.contains("当前3页/共9页，总条数42条。"));
		assertTrue(html.contains("<a href='/app/list.do?pageSize=5&pageNum=1'>首页</a>"));
		assertTrue(html.contains("<a href='/app/list.do?pageSize=5&pageNum=2'>上一页</a>"));
		assertTrue(html.contains("<a href='/app/list.do?pageSize=5&pageNum=1'>&nbsp;1&nbsp;</a>"));
		assertTrue(html.contains("<a href='/app/list.do?pageSize=5&pageNum=5'>&nbsp;5&nbsp;</a>"));
		assertFalse(html.contains("&nbsp;6&nbsp;"));
		assertTrue(html.contains("<a href='/app/list.do?pageSize=5&pageNum=4'>下一页</a>"));
		assertTrue(html.contains("<a href='/app/list.do?pageSize=5&pageNum=9'>尾页</a>"));
		assertTrue(html.contains("location.href = '/app/list.do?pageSize=5&pageNum=' + inputValue;"));
		assertTrue(html.contains("id='pageGoInputId'"));
	}

	@Test
	public void javaScriptBar() throws Exception {
		PageTag tag = new PageTag();
		tag.setClickFuntionName("fn");
		// With pageNum 3 the previous link goes to page 2 and the next to page 4, so number link 4
		// and the next link share the same onclick call.
		String html = render(tag, data(3, 9, 2, 4), "/list.do");
		assertTrue(html.contains("onclick='fn(this,1)'>首页</a>"));
		assertTrue(html.contains("onclick='fn(this,2)'>上一页</a>"));
		assertTrue(html.contains("onclick='fn(this,4)'>&nbsp;4&nbsp;</a>"));
		assertTrue(html.contains("onclick='fn(this,4)'>下一页</a>"));
		assertTrue(html.contains("onclick='fn(this,9)'>尾页</a>"));
		assertTrue(html.contains("fn (obj,inputValue)"));
		// In function mode every control is expected to call fn, so the URL must not appear
		// anywhere.
		assertFalse(html.contains("list.do"));
	}

	@Test
	public void showFlagsHideTheirParts() throws Exception {
		PageTag tag = new PageTag();
		tag.setShowMessage(false);
		tag.setShowFirst(false);
		tag.setShowPrevious(false);
		tag.setShowNumber(false);
		tag.setShowNext(false);
		tag.setShowLast(false);
		tag.setShowGo(false);
		String html = render(tag, data(3, 9, 1, 5), "/list.do");
		for (String part : new String[] { "当前", "首页", "上一页", "&nbsp;", "下一页", "尾页", "pageGo" }) {
			// The part is the assertion message, so a failure names which piece still rendered;
			// "&nbsp;" stands for the numbered links.
			assertFalse(part, html.contains(part));
		}
	}

	@Test
	public void pagePropertiesRenamesKeysSkipsEmptyValuesAndWinsOverAttributes() throws Exception {
		// 总条数只在 recordCount 下; page.properties 里空的 showGo 不关掉go按钮
		PageTag tag = new PageTag();
		tag.setShowLast(false);
		// The user config is global, so the finally block clears showLast to keep this override
		// out of the other tests.
		ConfigurationUtils.getUserConfig().setShowLast(Boolean.TRUE);
		try {
			String html = render(tag, data(3, 9, 1, 5), "/list.do");
			assertTrue(html.contains("总条数42条"));
			assertTrue(html.contains("id='pageGoInputId'"));
			assertTrue(html.contains("尾页"));
		} finally {
			ConfigurationUtils.getUserConfig().setShowLast(null);
		}
	}

	@Test
	public void firstAndLastPagesDropTheirLinks() throws Exception {
		String first = render(new PageTag(), data(1, 9, 1, 3), "/list.do");
		assertFalse(first.contains("首页"));
		assertFalse(first.contains("上一页"));
		assertTrue(first.contains("下一页"));
		String last = render(new PageTag(), data(9, 9, 7, 9), "/list.do");
		assertTrue(last.contains("上一页"));
		assertFalse(last.contains("下一页"));
		assertFalse(last.contains("尾页"));
	}

	@Test
	public void urlFormsAndEmptyFunctionName() throws Exception {
		PageTag tag = new PageTag();
		tag.setClickFuntionName("");
		// A relative URL that already has a query gets no context path and takes the paging
		// parameters after "&".
		String html = render(tag, data(3, 9, 1, 5), "list.do?k=1");
		assertTrue(html.contains("<a href='list.do?k=1&pageSize=5&pageNum=4'>下一页</a>"));
		assertTrue(html.contains("location.href = 'list.do?k=1&pageSize=5&pageNum=' + inputValue;"));
		// An empty function name is expected to fall back to plain href links rather than an
		// onclick with no name.
		assertFalse(html.contains("onclick='(this"));
	}
}
