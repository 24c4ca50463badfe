<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*" %>
<%@ taglib prefix="p" uri="http://cn.tf/page" %>
<%
	// 数据对象: 共42条, 每页5条, 当前页取自请求的pageNum, 前后各显示2页
	int totalRecord = 42, pageSize = 5;
	int totalPage = (totalRecord + pageSize - 1) / pageSize;
	int pageNum = 1;
	try {
		pageNum = Integer.parseInt(request.getParameter("pageNum"));
	} catch (NumberFormatException e) {
	}
	pageNum = Math.max(1, Math.min(pageNum, totalPage));
	Map<String, Object> pageData = new HashMap<String, Object>();
	pageData.put("pageNum", pageNum);
	pageData.put("pageSize", pageSize);
	pageData.put("totalRecord", totalRecord);
	pageData.put("totalPage", totalPage);
	pageData.put("start", Math.max(1, pageNum - 2));
	pageData.put("end", Math.min(totalPage, pageNum + 2));
	request.setAttribute("pageData", pageData);
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>分页标签示例</title>
<script type="text/javascript">
	// 点击分页元素时调用, 打开所点的页。两个分页栏的go框同用一个id, 所以go按钮取它前面的输入框
	function openPage(obj, pageNum) {
		if (obj && obj.type == 'button') {
			pageNum = obj.previousSibling.value;
		}
		location.href = 'index.jsp?pageSize=5&pageNum=' + pageNum;
	}
</script>
</head>
<body>
	<h3>链接分页</h3>
	<p:page data="${pageData}" url="/index.jsp"/>
	<h3>js函数分页</h3>
	<p:page data="${pageData}" url="/index.jsp" clickFuntionName="openPage"/>
</body>
</html>
