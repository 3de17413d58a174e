<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the feed server's events feed: ./start serves stubs/feeds over HTTP. -->
<rss>
<channel>
<item><id>1</id><title>Chanukah party</title><content>Chanukah party in the hall, Sunday 5 pm</content></item>
<item><id>2</id><title>Torah class</title><content>Weekly Torah class, Tuesday 8 pm</content></item>
<item><id>3</id><title>Kiddush</title><content>Community kiddush after services</content></item>
</channel>
</rss>
