<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the feed server's Shabbat feed: ./start serves stubs/feeds over HTTP. -->
<channel>
<item><id>1</id><week>1</week><title>Friday evening</title>
<field><title>Candle lighting</title><value>16:05</value></field>
<field><title>Kabbalat Shabbat</title><value>16:20</value></field>
</item>
<item><id>2</id><week>1</week><title>Shabbat day</title>
<field><title>Shacharit</title><value>9:00</value></field>
<field><title>Havdalah</title><value>17:10</value></field>
</item>
</channel>
