<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>User list</title></head>
<body>
	<ul>
		<li>path: ${sessionScope.path}</li>
		<li>themePath: ${sessionScope.themePath}</li>
		<li>jsPath: ${sessionScope.jsPath}</li>
		<li>flexPath: ${sessionScope.flexPath}</li>
		<li>guidUtil: ${applicationScope.guidUtil.newGuid36()}</li>
	</ul>
</body>
</html>
