/*
 * Holds one set of pagination settings. Seven Boolean switches choose which parts of the pager to
 * show, and six property names say where the paging values sit on the data object.
 * ConfigurationUtils fills one instance from the default properties file and one from the user
 * file, matching file keys to these setters through BeanUtils. PageTag then copies every non-null
 * value over its own fields, taking the default instance first and the user instance second.
 */
package cn.tf.page.bean;

/**
 * 配置Bean,用来保存用户或默认的配置信息
 *
 */
public class ConfigBean {

	// ================tag标签参数配置===========================
	
	/**
	 * 是否显示提示信息
	 */
	private Boolean showMessage;
	
	/**
	 * 是否显示首页
	 */
	private Boolean showFirst;
	
	/**
	 * 是否显示上一页
	 */
	private Boolean showPrevious;
	
	/**
	 * 是否显示分页数字
	 */
	private Boolean showNumber;
	
	/**
	 * 是否显示下一页
	 */
	private Boolean showNext;
	
	/**
	 * 是否显示尾页
	 */
	private Boolean showLast;
	
	/**
	 * 是否显示go按钮
	 */
	private Boolean showGo;
	
	// =============================================================
	
	
	// ==================页面属性配置================================
	
	/**
	 * pageNum属性名
	 */
	private String pageNumPropName;
	
	/**
	 * pageSize属性名
	 */
	private String pageSizePropName;
	
	/**
	 * totalRecord属性名
	 */
	private String totalRecordPropName;
	
	/**
	 * totalPage属性名
	 */
	private String totalPagePropName;
	
	/**
	 * start属性名
	 */
	private String startPropName;
	
	/**
	 * end属性名
	 */
	private String endPropName;
	
	//=========================get / set Method=====================
	
	public Boolean getShowMessage() {
		// The type is a boxed Boolean rather than boolean so that null can mean the key was
		// absent. PageTag.setArgs skips any getter that returns null and keeps its earlier value.
		return showMessage;
	}

	/**
	 * BeanUtils calls this with the text from the properties file and converts it to Boolean. A
	 * key named showMessage in the file is written through this setter.
	 */
	public void setShowMessage(Boolean showMessage) {
		this.showMessage = showMessage;
	}

	public Boolean getShowFirst() {
		return showFirst;
	}

	public void setShowFirst(Boolean showFirst) {
		this.showFirst = showFirst;
	}

	public Boolean getShowPrevious() {
		return showPrevious;
	}

	public void setShowPrevious(Boolean showPrevious) {
		this.showPrevious = showPrevious;
	}

	public Boolean getShowNumber() {
		return showNumber;
	}

	public void setShowNumber(Boolean showNumber) {
		this.showNumber = showNumber;
	}

	public Boolean getShowNext() {
		return showNext;
	}

	public void setShowNext(Boolean showNext) {
		this.showNext = showNext;
	}

	public Boolean getShowLast() {
		return showLast;
	}

	public void setShowLast(Boolean showLast) {
		this.showLast = showLast;
	}

	public Boolean getShowGo() {
		return showGo;
	}

	public void setShowGo(Boolean showGo) {
		this.showGo = showGo;
	}

	/**
	 * The returned string is a property name on the tag's data object, not a page number. PageTag
	 * reads that property for the current page, and it also uses the name as the query parameter
	 * name in the links it generates.
	 */
	public String getPageNumPropName() {
		return pageNumPropName;
	}

	public void setPageNumPropName(String pageNumPropName) {
		this.pageNumPropName = pageNumPropName;
	}

	public String getPageSizePropName() {
		return pageSizePropName;
	}

	public void setPageSizePropName(String pageSizePropName) {
		this.pageSizePropName = pageSizePropName;
	}

	public String getTotalRecordPropName() {
		return totalRecordPropName;
	}

	public void setTotalRecordPropName(String totalRecordPropName) {
		this.totalRecordPropName = totalRecordPropName;
	}

	public String getTotalPagePropName() {
		return totalPagePropName;
	}

	public void setTotalPagePropName(String totalPagePropName) {
		this.totalPagePropName = totalPagePropName;
	}

	public String getStartPropName() {
		return startPropName;
	}

	public void setStartPropName(String startPropName) {
		this.startPropName = startPropName;
	}

	public String getEndPropName() {
		return endPropName;
	}

	public void setEndPropName(String endPropName) {
		this.endPropName = endPropName;
	}
	
	
}
