<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Error</title></head>
<body>
	<h2 id="tipMessage"><s:property value="#tipMessage" /></h2>
	<p id="extMessage"><s:property value="#extMessage" /></p>
	<pre id="detailMessage"><s:property value="#detailMessage" /></pre>
</body>
</html>
