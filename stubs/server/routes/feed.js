// Home browsing: feed, wall, explore, trending, channels, saved videos, search and the
// notification list, computed from the shared state (videos, users, channels, follows,
// subscriptions, saved, hidden, shares, notifications). Lists are paged by the app's `page` field.
//
// Live notifications. utils/CallBackWorkerUtil listens, for the logged-in user <uid>, on the
// socket.io event "notification-channel-<uid>:App\Events\NotificationEvent". A route that acts on
// another user's behalf (follow, subscribe, comment, react, share, upload) emits it itself:
//
//   ctx.emit('notification-channel-' + receiverId, 'App\\Events\\NotificationEvent',
//            { action_id, action_name, video_id, message });
//
// All four keys must be present (the app reads each with JSONObject.getInt/getString):
//   action_id   (number) the user to open: the actor's user id for "follower" / "subscriber";
//   action_name (string) "follower" or "subscriber" opens UserProfileActivity(action_id),
//                        "video upload" opens VideoInfoUploadActivity(video_id),
//                        anything else (e.g. "react to", "comment to", "share") opens the video;
//   video_id    (number) 0 when no video is concerned;
//   message     (string) the notification text.
// The same route should also push {id: ctx.nextId('notifications'), user_id: receiverId, actor_id,
// video_id, type, message, created_at} onto ctx.state.notifications; api/get_noti_list below
// serves them, with `type` as the list's action_name: "react to", "comment to", "share" and
// "upload video" open the video (an upload by the viewer opens its edit screen), any other type
// (e.g. "follow", "subscribe") opens the actor's profile. A listed notification counts as read
// (`read: true`); api/tay_lists gives the unread count as noti_count.
'use strict';
module.exports = (app, ctx) => {
  const S = ctx.state;
  ['videos', 'users', 'channels', 'genres', 'follows', 'subscriptions', 'saved', 'hidden', 'shares', 'notifications']
    .forEach(k => { S[k] = S[k] || []; });
  const PAGE = 10;          // videos, users and notifications per page
  const CHANNEL_PAGE = 4;   // channels per page

  // The seed is too thin for paging and for the trending categories: add those genres, a few
  // channels and enough videos for a second page.
  const genreName = g => String(g.name || g.category_name || '');
  const genreId = name => {
    let g = S.genres.find(o => genreName(o).toLowerCase() === name.toLowerCase());
    if (!g) { g = { id: ctx.nextId('genres'), name, category_name: name }; S.genres.push(g); }
    return g.id;
  };
  const trendGenres = ['Music', 'Gaming', 'News'].map(genreId);
  const owners = S.users.filter(u => u.status === 'channel');
  const extraChannels = ['Live Music', 'Game Night', 'Daily News', 'Street Food'];
  for (let n = 0; n < extraChannels.length && owners.length && S.channels.length < 6; n++) {
    const id = ctx.nextId('channels');
    S.channels.push({ id, name: extraChannels[n], owner_id: owners[n % owners.length].id, info: extraChannels[n],
      banner_photo: `/channels/c${id}_banner.png`, profile_photo: `/channels/c${id}.png`, status: 'free', trusted: 'notrust',
      created_at: `2020-09-0${n + 1} 09:00:00` });
  }
  for (let n = 0; S.videos.length < 12 && S.users.length; n++) {
    const id = ctx.nextId('videos');
    const channel = S.channels[n % S.channels.length];
    const uploader = n % 3 === 0 || !channel ? S.users[n % S.users.length] : ctx.byId('users', channel.owner_id);
    const genre = trendGenres[n % trendGenres.length];
    S.videos.push({ id, title: `${genreName(ctx.byId('genres', genre))} clip ${id}`, description: `Clip number ${id}.`,
      uploader_id: uploader.id, channel_id: n % 3 === 0 || !channel ? 0 : channel.id, genre_ids: [genre],
      poster: `posters/v${id}.png`, thumb_path: `v${id}/`, path: `v${id}/`, subtitle: '', duration: '00:00:06',
      view_count: 20 * id, created_at: `2020-09-${String(10 + n).padStart(2, '0')} 10:00:00` });
  }

  // A post card opens ChannelDetailActivity(video_uploader.user_id) for a channel's video:
  // ctx.videoJson names the channel there.
  const videoJson = ctx.videoJson;
  const int = v => parseInt(v, 10) || 0;
  const pageOf = (list, page, size) => list.slice((Math.max(1, int(page)) - 1) * (size || PAGE), Math.max(1, int(page)) * (size || PAGE));
  const viewerOf = req => ctx.byId('users', int(req.body.user_id));
  const newest = (a, b) => String(b.created_at).localeCompare(String(a.created_at)) || b.id - a.id;
  const published = () => S.videos.filter(v => v.published !== false);
  const hiddenIds = viewer => new Set(viewer ? S.hidden.filter(h => h.user_id === viewer.id).map(h => h.video_id) : []);
  const follows = viewer => new Set(viewer ? S.follows.filter(f => f.follower_id === viewer.id).map(f => f.user_id) : []);
  const subscribed = viewer => new Set(viewer ? S.subscriptions.filter(s => s.user_id === viewer.id).map(s => s.channel_id) : []);
  const followJson = (u, viewer) => {
    const on = follows(viewer).has(u.id);
    return ctx.userJson(u, { follow: on ? 'follow' : 'unfollow', follow_status: on });
  };
  const subscribers = c => S.subscriptions.filter(s => s.channel_id === c.id).length;
  const byViews = (a, b) => (b.view_count || 0) - (a.view_count || 0) || b.id - a.id;

  // Feed: every published video the viewer has not hidden, with the shares of the people the
  // viewer follows (and the viewer's own) as share posts, newest first; unread count as noti_count.
  app.post('/api/tay_lists', (req, res) => {
    const viewer = viewerOf(req);
    const hidden = hiddenIds(viewer);
    const sharers = follows(viewer);
    if (viewer) sharers.add(viewer.id);
    const posts = published().filter(v => !hidden.has(v.id))
      .map(v => ({ created_at: v.created_at, id: v.id, json: () => videoJson(v, viewer) }));
    for (const s of S.shares.filter(o => sharers.has(o.user_id) && !hidden.has(o.id))) {
      const v = ctx.byId('videos', s.video_id);
      if (!v || v.published === false) continue;
      posts.push({ created_at: s.created_at, id: s.id, json: () => videoJson(v, viewer, {
        share_id: s.id, share_status: 1, created_at: s.created_at,
        share_info: ctx.userJson(ctx.byId('users', s.user_id), { content: s.content || '', date: s.created_at }) }) });
    }
    const unread = viewer ? S.notifications.filter(n => n.user_id === viewer.id && !n.read).length : 0;
    ctx.ok(res, pageOf(posts.sort(newest), req.body.page).map(p => p.json()), { noti_count: unread });
  });

  // People the viewer does not follow yet (not the viewer), most followed first.
  app.post('/api/suggested_users', (req, res) => {
    const viewer = viewerOf(req);
    const followed = follows(viewer);
    const count = u => S.follows.filter(f => f.user_id === u.id).length;
    ctx.ok(res, S.users.filter(u => (!viewer || u.id !== viewer.id) && !followed.has(u.id))
      .sort((a, b) => count(b) - count(a) || a.id - b.id).slice(0, PAGE).map(u => followJson(u, viewer)));
  });

  app.post('/api/following_users', (req, res) => {
    const viewer = viewerOf(req);
    const followed = follows(viewer);
    ctx.ok(res, S.users.filter(u => followed.has(u.id)).map(u => followJson(u, viewer)));
  });

  // Wall: the most viewed videos as the image slider, channel videos as trailers (a tap opens
  // url_link), and the channels with the recommended videos.
  // The image slider appends image to a fixed ".../storage" host, the trailers to the thumb base.
  const slider = (v, req, prefix) => ({ id: v.id, image: prefix + (v.poster || ''), url_link: ctx.baseUrl(req) + '/videos/' + v.id });
  app.get('/api/home_sliders', (req, res) =>
    ctx.ok(res, published().sort(byViews).slice(0, 5).map(v => slider(v, req, '/' + ctx.MEDIA_DIRS.thumb + '/'))));
  app.get('/api/movie_sliders', (req, res) =>
    ctx.ok(res, published().filter(v => v.channel_id).sort(newest).slice(0, 5).map(v => slider(v, req, ''))));
  app.get('/api/home_movies', (req, res) => ctx.ok(res, {
    channels: S.channels.slice().sort((a, b) => subscribers(b) - subscribers(a) || a.id - b.id).map(c => ctx.channelJson(c, null)),
    recommended: published().sort(byViews).slice(0, PAGE).map(v => videoJson(v, null)),
  }));

  // Explore: what lies outside the viewer's follows and subscriptions (and not the viewer's own).
  app.post('/api/explore_list', (req, res) => {
    const viewer = viewerOf(req);
    const hidden = hiddenIds(viewer);
    const followed = follows(viewer);
    const subs = subscribed(viewer);
    const list = published().filter(v => !hidden.has(v.id) && !(viewer && v.uploader_id === viewer.id)
      && !followed.has(v.uploader_id) && !subs.has(v.channel_id)).sort(newest);
    ctx.ok(res, pageOf(list, req.body.page).map(v => videoJson(v, viewer)));
  });

  // Trending: most viewed first; a category names a genre ("" for all videos).
  app.post('/api/trend_list', (req, res) => {
    const category = String(req.body.category || '').toLowerCase();
    const ids = new Set(S.genres.filter(g => genreName(g).toLowerCase() === category).map(g => g.id));
    const list = published().filter(v => !category || (v.genre_ids || []).some(id => ids.has(id))).sort(byViews);
    ctx.ok(res, pageOf(list, req.body.page).map(v => videoJson(v, null)));
  });

  // Channels: popular (most subscribed), all (paged) and suggested (not subscribed, not owned).
  const popular = () => S.channels.slice().sort((a, b) => subscribers(b) - subscribers(a) || a.id - b.id);
  const suggested = viewer => {
    const subs = subscribed(viewer);
    return S.channels.filter(c => !subs.has(c.id) && !(viewer && c.owner_id === viewer.id));
  };
  app.post('/api/channel_list', (req, res) => {
    const viewer = viewerOf(req);
    ctx.ok(res, {
      popular_channel: popular().slice(0, CHANNEL_PAGE).map(c => ctx.channelJson(c, viewer)),
      all_channels: pageOf(S.channels, req.body.page, CHANNEL_PAGE).map(c => ctx.channelJson(c, viewer)),
      suggest_channel: suggested(viewer).slice(0, CHANNEL_PAGE).map(c => ctx.channelJson(c, viewer)),
    });
  });
  app.post('/api/get_channel_detail', (req, res) => {
    const viewer = viewerOf(req);
    const list = req.body.status === 'suggest' ? suggested(viewer) : popular();
    ctx.ok(res, { channels: pageOf(list, req.body.page, CHANNEL_PAGE).map(c => ctx.channelJson(c, viewer)) });
  });

  // Saved videos of user_id, last saved first.
  app.post('/api/favourite_video_list', (req, res) => {
    const viewer = viewerOf(req);
    const saved = viewer ? S.saved.filter(s => s.user_id === viewer.id).reverse() : [];
    const list = saved.map(s => ctx.byId('videos', s.video_id)).filter(v => v && v.published !== false);
    ctx.ok(res, pageOf(list, req.body.page).map(v => videoJson(v, viewer)));
  });

  // Search by a keyword in video titles and descriptions, user names and channel names. "all"
  // gives the first page of each kind; a single kind is paged and the other lists are empty.
  // Nothing found: data has no lists, which the app shows as "not found data".
  app.post('/api/search_result', (req, res) => {
    const type = req.body.query_type || 'all';
    const q = String(req.body.query_keyword || '').trim().toLowerCase();
    const has = (...texts) => texts.some(t => String(t || '').toLowerCase().includes(q));
    const page = type === 'all' ? 1 : req.body.page;
    const pick = (kind, list) => (type === 'all' || type === kind ? pageOf(list, page) : []);
    const data = {
      videos: pick('videos', published().filter(v => has(v.title, v.description)).sort(newest)).map(v => videoJson(v, null)),
      users: pick('users', S.users.filter(u => has(u.name))).map(u => ctx.userJson(u)),
      channels: pick('channels', S.channels.filter(c => has(c.name))).map(c => ctx.channelJson(c, null)),
    };
    ctx.ok(res, data.videos.length || data.users.length || data.channels.length ? data : {});
  });

  const reactIcon = n => {
    const r = (S.reacts || []).find(o => o.user_id === n.actor_id && o.video_id === n.video_id);
    const kind = r && ctx.byId('reactions', r.react_id);
    return kind ? kind.image || '' : '';
  };
  // The logged-in user's notifications, newest first (needs the user's token).
  app.post('/api/get_noti_list', (req, res) => {
    const me = ctx.userFromReq(req);
    if (!me || me.id !== int(req.body.user_id)) return ctx.fail(res, 'Unauthenticated.', 401);
    const list = pageOf(S.notifications.filter(n => n.user_id === me.id).sort(newest), req.body.page);
    ctx.ok(res, list.map(n => {
      n.read = true;
      const actor = ctx.byId('users', n.actor_id);
      const video = n.video_id ? ctx.byId('videos', n.video_id) : null;
      return { action_id: n.video_id || n.actor_id, actor_id: n.actor_id, actor_profile_img: actor ? actor.profile_photo || '' : '',
        video_id: n.video_id || 0, video_poster_path: video ? video.poster || '' : '', noti_time: n.created_at,
        icon_image: n.type === 'react to' ? reactIcon(n) : '', message: n.message, action_name: n.type, owner_id: video ? video.uploader_id : 0 };
    }));
  });
};
