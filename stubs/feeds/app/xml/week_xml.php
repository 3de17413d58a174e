<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the feed server's weekdays feed: ./start serves stubs/feeds over HTTP. -->
<channel>
<item><id>1</id><week>1</week><title>Monday</title>
<field><title>Shacharit</title><value>7:00</value></field>
<field><title>Mincha</title><value>16:15</value></field>
</item>
<item><id>2</id><week>1</week><title>Tuesday</title>
<field><title>Shacharit</title><value>7:15</value></field>
<field><title>Mincha</title><value>16:15</value></field>
<field><title>Maariv</title><value>16:45</value></field>
</item>
</channel>
