/*
 * Renders a pager as HTML for a JSP page. doTag resolves the url, calls initArgs to take settings
 * from ConfigurationUtils and paging numbers from the data object, then writes a message, first
 * and previous links, numbered links, next and last links, and an optional go box. Links either
 * call a JavaScript function supplied by the page (useFunction) or point at the url with page size
 * and page number appended as query parameters (notFunction, through handleUrl). Both branches
 * read the fields that initArgs fills, so initArgs must run first.
 */
package cn.tf.page.tag;

import cn.tf.page.bean.ConfigBean;
import cn.tf.page.conf.ConfigurationUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 分页标签类
 * 
 */
public class PageTag extends SimpleTagSupport {
	
	//数据源
	private Object data;
	
	/**
	 * The object whose properties hold pageNum, pageSize, totalRecord, totalPage, start and end.
	 * Which property names are read comes from the configuration, not from the tag.
	 */
	public void setData(Object data) {
		this.data = data;
	}

	private String url;
	
	//分页url地址，url属性支持以/开头的绝对路径，但是项目名不能显示的写上   例如：
	//url="/page/page/findAll.do" 正确写法，但是不能写成
	//url="/projectName/page/page/findAll.do"
	//为了适应不同web工程名称
	public void setUrl(String url) {
		this.url = url;
	}
	
	//===========================================================================
	// 支持的全部属性
	
    /**
     * 是否显示提示信息,默认true显示
     */
    private boolean showMessage = true;
	
	/**
	 * 是否显示首页,默认true显示
	 */
	private boolean showFirst = true;
	
	/**
	 * 是否显示上一页,默认true显示
	 */
	private boolean showPrevious = true;
	
	/**
	 * 是否显示分页数字,默认true显示
	 */
	private boolean showNumber = true;
	
	/**
	 * 是否显示下一页,默认true显示
	 */
	private boolean showNext = true;
	
	/**
	 * 是否显示尾页,默认true显示
	 */
	private boolean showLast = true;
	
	/**
	 * 是否显示go按钮,默认true显示
	 */
	private boolean showGo = true;
	
	//============================================================================

	/**
	 * 点击对应元素将会调用的js函数名,默认是null
	 */
	private String clickFuntionName;

	/**
	 * pageNum值
	 */
	private int pageNum;
	
	/**
	 * totalPage值
	 */
	private int totalPage;
	
	/**
	 * totalRecord值
	 */
	private int totalRecord;
	
	 /**
     * pageSize的值用来拼接url地址
     */
    private int pageSize;
   
    /**
     * 显示的第一个分页数字
     */
    private int start;
    
    /**
     * 显示的最后一个分页数字
     */
    private int end;
    
	/**
	 * pageNum属性名
	 */
    private String pageNumPropName;
    
    /**
     * pageSize属性名
     */
    private String pageSizePropName;

    /**
     * Tag attribute setter, which the container calls before doTag. Any non-null showMessage in
     * the default or user configuration later overwrites this attribute value in setArgs.
     */
    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setShowFirst(boolean showFirst) {
        this.showFirst = showFirst;
    }

    public void setShowPrevious(boolean showPrevious) {
        this.showPrevious = showPrevious;
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
    }

    public void setShowLast(boolean showLast) {
        this.showLast = showLast;
    }

    public void setShowGo(boolean showGo) {
        this.showGo = showGo;
    }

    /**
     * A non-empty name switches rendering to useFunction; null or empty keeps plain links.
     */
    public void setClickFuntionName(String clickFuntionName) {
        this.clickFuntionName = clickFuntionName;
    }

	// 重写标签类的方法
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) this.getJspContext();
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// Only urls starting with / get the context path. For context /shop, /page/findAll.do
		// becomes /shop/page/findAll.do.
		if (url.startsWith("/")) {
			url = request.getContextPath() + url;
		}
		
		//先初始化数据
		initArgs();
		
		//使用了多次使用拼接字符串，这里使用可变长度字符串
		StringBuilder content = new StringBuilder();
		content.append("<span id='pageSpanId'>");
		if (this.showMessage) {
			// These values are whatever initArgs managed to read. Fields it could not read stay at
			// 0.
			content.append("当前" + pageNum + "页/共" + totalPage + "页，总条数" + totalRecord + "条。<br/>");
		}
		if (clickFuntionName != null && !"".equals(clickFuntionName)) {
			//说明使用了自定义函数
			useFunction(content);
		} else {
			//说明没有使用自定义函数
			notFunction(content);
		}
		content.append("</span>");
		//设置分页找呗的默认样式
		content.append("<style type=\"text/css\"> #pageSpanId a{text-decoration: none;}</style>");
		this.getJspContext().getOut().print(content.toString());
	}

	/**
	 * 如果用户指定了js函数时，需要用到这个方法来拼接字符串
	 * 
	 * @param content
	 */
	private void useFunction(StringBuilder content) {
		// First and previous appear only beyond page 1, and next and last only below totalPage. On
		// page 1 of 1, neither pair is written.
		if (pageNum > 1) {
			// 开始页面
			if (showFirst) {
				content.append("<a href='javascript:void(0)' onclick='" + clickFuntionName + "(this,1)'>首页</a>");
			}
			if (showPrevious) {
				content.append("<a href='javascript:void(0)' onclick='" + clickFuntionName + "(this," + (pageNum - 1)
						+ ")'>上一页</a>");
			}
		}
		if (showNumber) {
			// Loops from start to end inclusive: start 3 and end 7 writes links 3 through 7. If
			// end is below start, no numbers appear.
			for (int i = start; i <= end; i++) {
				content.append("<a href='javascript:void(0)' onclick='" + clickFuntionName + "(this," + i + ")'>&nbsp;" + i
						+ "&nbsp;</a>");
			}
		}
		if (pageNum < totalPage) {
			// 结束页面
			if (showNext) {
				content.append("<a href='javascript:void(0)' onclick='" + clickFuntionName + "(this," + (pageNum + 1)
						+ ")'>下一页</a>");
			}
			if (showLast) {
				content.append("<a href='javascript:void(0)' onclick='" + clickFuntionName + "(this," + totalPage
						+ ")'>尾页</a>");
			}
		}
		if (showGo) {
			// The generated pageGo passes the go button and the text typed in the input box, as a
			// string, to the custom function.
			content.append("\n<script type=\"text/javascript\">function pageGo(obj){\n var inputValue = document.getElementById('pageGoInputId').value;\n" + clickFuntionName + " (obj,inputValue)");
			content.append("}</script>\n");
			content.append("<input type='text' id='pageGoInputId' size='4' /><input  onclick='pageGo(this)' type='button' value='go'>");
		}
	}

	/**
	 * 用户没有自定义函数时，使用这个方法
	 * 
	 * @param content
	 */
	private void notFunction(StringBuilder content) {
		if (pageNum > 1) {
			// 开始页面
			if (showFirst) {
				// Each href comes from handleUrl: the context-adjusted url plus the configured
				// page-size and page-number parameters.
				content.append("<a href='" + handleUrl(url, 1) + "'>首页</a>");
			}
			if (showPrevious) {
				content.append("<a href='" + handleUrl(url, pageNum - 1) + "'>上一页</a>");
			}
		}
		if (showNumber) {
			for (int i = start; i <= end; i++) {
				content.append("<a href='" + handleUrl(url, i) + "'>&nbsp;" + i + "&nbsp;</a>");
			}
		}
		if (pageNum < totalPage) {
			// 结束页面
			if (showNext) {
				content.append("<a href='" + handleUrl(url, pageNum + 1) + "'>下一页</a>");
			}
			if (showLast) {
				content.append("<a href='" + handleUrl(url, totalPage) + "'>尾页</a>");
			}
		}
		if (this.showGo) {
			// The one-argument handleUrl ends with the page-number parameter name and "=", so the
			// script completes the link by appending whatever the user typed.
			content.append("<script type=\"text/javascript\">function pageGo(){"
					+ " var inputValue = document.getElementById('pageGoInputId').value;" + "location.href = '"
					+ handleUrl(url) + "' + inputValue;" + "}</script>");
			content.append("<input type='text' id='pageGoInputId' size='4' /><input type='button' onclick='pageGo()' value='go'>");
		}
	}

	/**
	 * 初始化属性的方法
	 */
	private void initArgs() {
		// 先设置默认值
		setArgs(ConfigurationUtils.getDefaultConfig());
		// 再用用户配置覆盖默认值
		setArgs(ConfigurationUtils.getUserConfig());
	}
	
	/**
	 * 赋值属性
	 * @param configBean
	 */
	private void setArgs(ConfigBean configBean) {
		// Each Boolean is copied only when set. With a default of true and a user value of false,
		// the user value wins. A key missing from the user file leaves the default's value in
		// place.
		if(configBean.getShowMessage() != null) {
			this.showMessage = configBean.getShowMessage();
        }
        if(configBean.getShowFirst() != null) {
        	this.showFirst = configBean.getShowFirst();
        }
        if(configBean.getShowPrevious() != null) {
        	this.showPrevious = configBean.getShowPrevious();
        }
        if(configBean.getShowNumber() != null) {
        	this.showNumber = configBean.getShowNumber();
        }
        if(configBean.getShowNext() != null) {
        	this.showNext = configBean.getShowNext();
        }
        if(configBean.getShowLast() != null) {
        	this.showLast = configBean.getShowLast();
        }
        if(configBean.getShowGo() != null) {
        	this.showGo = configBean.getShowGo();
        }
        
        try{
        	//如果值都存在，就去读取数据进行填充
            String tempStr = null;
            // Each configured name is read off data with BeanUtils and parsed as an int. A missing
            // property or non-numeric text throws, which skips every later read in this block,
            // while fields already set keep their values. The name is stored because handleUrl
            // uses it as the query parameter name.
            if(configBean.getPageNumPropName() != null) {
            	tempStr = BeanUtils.getProperty(this.data, configBean.getPageNumPropName());
                this.pageNum = Integer.parseInt(tempStr);
                this.pageNumPropName = configBean.getPageNumPropName();
            }
            
            if(configBean.getPageSizePropName() != null) {
            	 tempStr = BeanUtils.getProperty(this.data, configBean.getPageSizePropName());
                 this.pageSize = Integer.parseInt(tempStr);
                 this.pageSizePropName = configBean.getPageSizePropName();
            }
            
            if(configBean.getTotalRecordPropName() != null) {
            	tempStr = BeanUtils.getProperty(this.data, configBean.getTotalRecordPropName());
                this.totalRecord = Integer.parseInt(tempStr);
            }
            
            if(configBean.getTotalPagePropName() != null) {
            	tempStr = BeanUtils.getProperty(this.data, configBean.getTotalPagePropName());
                this.totalPage = Integer.parseInt(tempStr);
            }
            
            if(configBean.getStartPropName() != null) {
            	tempStr = BeanUtils.getProperty(this.data, configBean.getStartPropName());
                this.start = Integer.parseInt(tempStr);
            }
            
            if(configBean.getEndPropName() != null) {
            	tempStr = BeanUtils.getProperty(this.data, configBean.getEndPropName());
                this.end = Integer.parseInt(tempStr);
            }
            
        } catch (Exception e) {//在标签初始化属性时，有异常直接使用默认值就可以
            
        }
	}
	
	/**
	 * 处理url地址的拼接，形式：/servlet/xxx.do?pageSize=5&pageNum=1
	 */
	private String handleUrl(String url, int pageNum) {
		// The parameter shadows the field, so appending never changes the tag's url. For url
		// /shop/list.do, names pageSize and pageNum, pageSize 5 and page 2, the result is
		// /shop/list.do?pageSize=5&pageNum=2. If the url already contains ?, the separator becomes
		// & instead.
		if(url.contains("?")) {
			url += "&" + pageSizePropName + "=" + pageSize + "&" + pageNumPropName + "=" + pageNum;
		} else {
			url += "?" + pageSizePropName + "=" + pageSize + "&" + pageNumPropName + "=" + pageNum;
		}
		return url;
	}
	
	/**
	 * 处理url地址的拼接，形式：/servlet/xxx.do?pageSize=5&pageNum=
	 */
	private String handleUrl(String url) {
		if(url.contains("?")) {
			url +=  "&" + pageSizePropName + "=" + pageSize + "&" + pageNumPropName + "=";
		} else {
			url +=  "?" + pageSizePropName + "=" + pageSize + "&" + pageNumPropName + "=";
		}
		return url;
	}
}
