// Profiles, followers and playlists: a profile is computed from the user,
// the videos and shares, follows, channels, subscriptions and playlists in the shared state;
// playlists keep their privacy (0 public, 1 private) and their video ids.
'use strict';

const PAGE_SIZE = 10;

module.exports = (app, ctx) => {
  const { state, byId, ok, fail, userJson, channelJson } = ctx;
  state.playlists = state.playlists || [];
  state.follows = state.follows || [];
  state.subscriptions = state.subscriptions || [];
  state.shares = state.shares || [];

  const num = v => parseInt(v, 10) || 0;
  const page = (list, p) => list.slice((Math.max(1, num(p)) - 1) * PAGE_SIZE, Math.max(1, num(p)) * PAGE_SIZE);
  // The playlist of `userId` with id `playlistId`, or null.
  const ownPlaylist = (userId, playlistId) =>
    state.playlists.find(p => p.id === num(playlistId) && p.user_id === num(userId)) || null;
  // The keys of PlayListVO; the poster is the first video's (a path under THUMB_URL).
  function playlistJson(p) {
    const first = p.video_ids.map(id => byId('videos', id)).find(Boolean);
    return {
      playlist_id: p.id, playlist_name: p.name, playlist_status: p.privacy,
      playlist_video_count: p.video_ids.filter(id => byId('videos', id)).length,
      playlist_poster: first ? first.poster || '' : '',
    };
  }
  // A user's playlists as `viewerId` may see them: private ones only for their owner.
  const playlistsOf = (userId, viewerId) =>
    state.playlists.filter(p => p.user_id === userId && (p.privacy !== 1 || userId === viewerId));

  // ---- a profile ----------------------------------------------------------------------
  app.post('/api/customer_profile', (req, res) => {
    const u = byId('users', req.body.user_id);
    if (!u) return fail(res, 'No such user');
    const viewer = ctx.userFromReq(req);
    const viewerId = viewer ? viewer.id : 0;
    const posts = ctx.postsOf(u, viewer, true);
    const created = (state.channels || []).filter(c => c.owner_id === u.id);
    const subscribed = state.subscriptions.filter(s => s.user_id === u.id).map(s => byId('channels', s.channel_id)).filter(Boolean);
    ok(res, {
      following_status: String(state.follows.some(f => f.follower_id === viewerId && f.user_id === u.id)),
      user_info: userJson(u),
      video_count: posts.length,
      follower_count: state.follows.filter(f => f.user_id === u.id).length,
      following_count: state.follows.filter(f => f.follower_id === u.id).length,
      channel_count: created.length,
      following_channel: subscribed.map(c => channelJson(c, viewer)),
      created_channel: created.map(c => channelJson(c, viewer)),
      created_videos: posts.filter(v => !v.share_status).slice(0, PAGE_SIZE),
      created_playlist: playlistsOf(u.id, viewerId).map(playlistJson),
    });
  });

  // ---- followers and following, paged; needs a login ---------------------------------
  function followList(req, res, pick) {
    const viewer = ctx.userFromReq(req);
    if (!viewer) return res.json({ status: 'error', message: 'Please login', data: [] });
    const u = byId('users', req.body.user_id);
    if (!u) return res.json({ status: 'error', message: 'No such user', data: [] });
    const users = state.follows.map(pick).filter(Boolean);
    ok(res, page(users, req.body.page).map(o => {
      const follows = state.follows.some(f => f.follower_id === viewer.id && f.user_id === o.id);
      return userJson(o, { follow: follows ? 'follow' : 'unfollow', follow_status: follows });
    }));
  }
  app.post('/api/cus_followers', (req, res) =>
    followList(req, res, f => (f.user_id === num(req.body.user_id) ? byId('users', f.follower_id) : null)));
  app.post('/api/cus_following_users', (req, res) =>
    followList(req, res, f => (f.follower_id === num(req.body.user_id) ? byId('users', f.user_id) : null)));

  // ---- add a video to playlists, or create one ----------------------------------------
  app.post('/api/get_playlist', (req, res) => {
    const u = byId('users', req.body.user_id);
    if (!u) return fail(res, 'Please login');
    const videoId = num(req.body.video_id);
    ok(res, state.playlists.filter(p => p.user_id === u.id).map(p => ({
      playlist_id: p.id, playlist_name: p.name, video_status: p.video_ids.includes(videoId) ? 1 : 0,
    })));
  });

  app.post('/api/create_new_playlist', (req, res) => {
    const u = byId('users', req.body.user_id);
    if (!u) return fail(res, 'Please login');
    const name = String(req.body.playlist_name || '').trim();
    if (!name) return fail(res, 'Playlist name is required');
    const video = byId('videos', req.body.video_id);
    state.playlists.push({
      id: ctx.nextId('playlists'), user_id: u.id, name, privacy: num(req.body.playlist_status) === 1 ? 1 : 0,
      video_ids: video ? [video.id] : [],
    });
    ok(res, undefined, { message: video ? `Saved to ${name}` : `Playlist ${name} created` });
  });

  // playlist_id is a JSON array of ids, e.g. "[3,7]"; the video is added to each of the user's own.
  app.post('/api/add_to_playlist', (req, res) => {
    const u = byId('users', req.body.user_id);
    if (!u) return fail(res, 'Please login');
    const video = byId('videos', req.body.video_id);
    if (!video) return fail(res, 'No such video');
    let ids;
    try { ids = JSON.parse(req.body.playlist_id || '[]'); } catch (e) { ids = null; }
    if (!Array.isArray(ids)) return fail(res, 'Invalid playlist list');
    const lists = ids.map(id => ownPlaylist(u.id, id)).filter(Boolean);
    if (!lists.length) return fail(res, 'Choose a playlist');
    for (const p of lists) if (!p.video_ids.includes(video.id)) p.video_ids.push(video.id);
    ok(res, undefined, { message: `Saved to ${lists.map(p => p.name).join(', ')}` });
  });

  // ---- manage playlists ---------------------------------------------------------------
  app.post('/api/get_created_playlist', (req, res) => {
    const u = byId('users', req.body.user_id);
    if (!u) return fail(res, 'No such user');
    ok(res, page(playlistsOf(u.id, num(req.body.login_user_id)), req.body.page).map(playlistJson));
  });

  app.post('/api/edit_playlist', (req, res) => {
    const p = ownPlaylist(req.body.user_id, req.body.playlist_id);
    if (!p) return fail(res, 'No such playlist');
    const name = String(req.body.playlist_name || '').trim();
    if (!name) return fail(res, 'Playlist name is required');
    p.name = name;
    p.privacy = num(req.body.playlist_status) === 1 ? 1 : 0;
    ok(res, undefined, { message: 'Playlist updated' });
  });

  app.post('/api/remove_playlist', (req, res) => {
    const p = ownPlaylist(req.body.user_id, req.body.playlist_id);
    if (!p) return fail(res, 'No such playlist');
    state.playlists.splice(state.playlists.indexOf(p), 1);
    ok(res, undefined, { message: `Playlist ${p.name} deleted` });
  });

  // The profile's delete: the answer carries the message and the owner's remaining playlists.
  app.post('/api/delete_playlist', (req, res) => {
    const p = ownPlaylist(req.body.user_id, req.body.playlist_id);
    if (!p) return res.json({ status: 'error', data: { message: 'No such playlist', playlists: [] } });
    state.playlists.splice(state.playlists.indexOf(p), 1);
    ok(res, { message: `Playlist ${p.name} deleted`, playlists: playlistsOf(p.user_id, p.user_id).map(playlistJson) });
  });

  // ---- a playlist's videos, paged; remove one -----------------------------------------
  app.post('/api/playlist_detail', (req, res) => {
    const p = ownPlaylist(req.body.user_id, req.body.playlist_id);
    if (!p) return fail(res, 'No such playlist');
    const videos = p.video_ids.map(id => byId('videos', id)).filter(Boolean);
    ok(res, {
      playlist: playlistJson(p),
      playlist_videos: page(videos, req.body.page).map(v => ({
        video_id: v.id, video_title: v.title, video_poster: v.poster || '', view_count: v.view_count || 0,
      })),
    });
  });

  app.post('/api/remove_from_playlist', (req, res) => {
    const p = ownPlaylist(req.body.user_id, req.body.playlist_id);
    if (!p) return fail(res, 'No such playlist');
    const i = p.video_ids.indexOf(num(req.body.video_id));
    if (i < 0) return fail(res, 'The video is not in this playlist');
    p.video_ids.splice(i, 1);
    ok(res, undefined, { message: `Removed from ${p.name}` });
  });
};
