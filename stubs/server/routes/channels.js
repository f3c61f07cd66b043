// Channels: detail and its video list, create/edit (multipart with logo and banner),
// delete, albums, admins, a user's channels and subscriptions. Every answer is computed from the
// shared state: channels, videos, subscriptions, albums, admins, genres, users.
// Field names are ApiInterface's @Field/@Part names; answer keys the app's @SerializedName keys.
'use strict';
const fs = require('fs');
const path = require('path');

const PAGE_SIZE = 10;

module.exports = (app, ctx) => {
  const st = ctx.state;
  for (const k of ['channels', 'videos', 'subscriptions', 'albums', 'admins', 'genres']) st[k] = st[k] || [];

  const num = v => parseInt(v, 10) || 0;
  // A repeated form field ("admin[]" in urlencoded bodies, parsed to "admin" by multer) as numbers.
  const ids = (body, name) => [].concat(body[name + '[]'] !== undefined ? body[name + '[]'] : (body[name] || []))
    .map(num).filter(Boolean);
  const page = (list, p) => { const n = Math.max(1, num(p)); return list.slice((n - 1) * PAGE_SIZE, n * PAGE_SIZE); };
  const user = id => ctx.byId('users', id);
  const channelOf = id => ctx.byId('channels', id);
  const isOwner = (c, uid) => !!c && c.owner_id === num(uid);
  const isAdmin = (c, uid) => !!c && st.admins.some(a => a.channel_id === c.id && a.user_id === num(uid));
  const canManage = (c, uid) => isOwner(c, uid) || isAdmin(c, uid);
  const published = v => v.published !== false;
  const channelVideos = c => st.videos.filter(v => v.channel_id === c.id && published(v) && !ctx.inAlbum(v))
    .sort((a, b) => String(b.created_at).localeCompare(String(a.created_at)) || b.id - a.id);
  const genreJson = g => ({ id: g.id, category_name: g.category_name || g.name || '' });

  // An uploaded image (multer file) moved under runtime/images/channels/, served at
  // /storage<returned path> like the seed's images.
  function saveImage(file, prefix) {
    if (!file) return null;
    const ext = (path.extname(file.originalname || '') || '.png').toLowerCase();
    const rel = '/channels/' + prefix + '_' + Date.now() + '_' + path.basename(file.path) + ext;
    const dest = path.join(ctx.RUNTIME, 'images', rel);
    fs.mkdirSync(path.dirname(dest), { recursive: true });
    fs.renameSync(file.path, dest);
    return rel;
  }
  const fileOf = (req, name) => (req.files || []).find(f => f.fieldname === name);

  // ---- view ---------------------------------------------------------------------------
  app.post('/api/channel_detail', (req, res) => {
    const c = channelOf(req.body.channel_id);
    if (!c) return ctx.fail(res, 'Channel not found');
    const viewer = user(req.body.user_id);
    const subs = st.subscriptions.filter(s => s.channel_id === c.id);
    const videos = channelVideos(c);
    ctx.ok(res, undefined, {
      channel: ctx.channelJson(c, viewer),
      user: ctx.userJson(user(c.owner_id)),
      subscribe_status: viewer && subs.some(s => s.user_id === viewer.id) ? 'subscribe' : 'unsubscribe',
      subscribe_count: subs.length,
      video_count: videos.length,
      videos: page(videos, req.body.page).map(v => ctx.videoJson(v, viewer)),
    });
  });

  app.post('/api/channel_video_list', (req, res) => {
    const c = channelOf(req.body.channel_id);
    if (!c) return ctx.fail(res, 'Channel not found');
    const viewer = user(req.body.user_id);
    ctx.ok(res, {
      uploader: ctx.userJson(user(c.owner_id)),
      videos: page(channelVideos(c), req.body.page).map(v => ctx.videoJson(v, viewer)),
    });
  });

  // ---- create and edit ------------------------------------------------------------
  app.post('/api/channel_genre_list', (req, res) => {
    const c = channelOf(req.body.channel_id);
    const chosen = c ? (c.genre_ids || []) : [];
    ctx.ok(res, {
      genre_list: st.genres.map(genreJson),
      selected_genre: st.genres.filter(g => chosen.includes(g.id)).map(genreJson),
    });
  });

  const genreIds = body => ids(body, 'genres_id').filter(id => st.genres.some(g => g.id === id));

  app.post('/api/channel_create', ctx.upload.any(), (req, res) => {
    const me = ctx.userFromReq(req);
    if (!me || me.id !== num(req.body.user_id)) return ctx.fail(res, 'Please log in again');
    const name = String(req.body.name || '').trim();
    if (!name) return ctx.fail(res, 'The channel name is required');
    const id = ctx.nextId('channels');
    const c = {
      id, name, owner_id: me.id, info: '', status: req.body.status === 'paid' ? 'paid' : 'free', trusted: 'notrust',
      profile_photo: saveImage(fileOf(req, 'profile'), 'c' + id) || '',
      banner_photo: saveImage(fileOf(req, 'banner'), 'c' + id + '_banner') || '',
      genre_ids: genreIds(req.body), created_at: new Date().toISOString().replace('T', ' ').substr(0, 19),
    };
    st.channels.push(c);
    ctx.ok(res, undefined, { message: 'Channel created', channel_id: id });
  });

  app.post('/api/channel_edit', ctx.upload.any(), (req, res) => {
    const me = ctx.userFromReq(req);
    const c = channelOf(req.body.id);
    if (!c) return ctx.fail(res, 'Channel not found');
    if (!me || !canManage(c, me.id)) return ctx.fail(res, 'You cannot edit this channel');
    const name = String(req.body.name || '').trim();
    if (!name) return ctx.fail(res, 'The channel name is required');
    c.name = name;
    if (req.body.status === 'free' || req.body.status === 'paid') c.status = req.body.status;
    c.profile_photo = saveImage(fileOf(req, 'profile'), 'c' + c.id) || c.profile_photo;
    c.banner_photo = saveImage(fileOf(req, 'banner'), 'c' + c.id + '_banner') || c.banner_photo;
    c.genre_ids = genreIds(req.body);
    ctx.ok(res, undefined, { message: 'Channel updated', channel_id: c.id });
  });

  // ---- delete: the channel goes with its videos, albums, admins and subscriptions -----
  app.post('/api/channel_destroy', (req, res) => {
    const me = ctx.userFromReq(req);
    const c = channelOf(req.body.channel_id);
    if (!c) return ctx.fail(res, 'Channel not found');
    if (!me || !isOwner(c, me.id)) return ctx.fail(res, 'Only the owner can delete this channel');
    const keep = o => o.channel_id !== c.id;
    const gone = new Set(st.videos.filter(v => !keep(v)).map(v => v.id));
    st.channels = st.channels.filter(o => o.id !== c.id);
    for (const k of ['videos', 'albums', 'admins', 'subscriptions']) st[k] = st[k].filter(keep);
    // nothing keeps pointing at the removed videos
    for (const k of ['saved', 'hidden', 'reacts', 'comments', 'shares', 'notifications']) {
      if (st[k]) st[k] = st[k].filter(o => !gone.has(o.video_id));
    }
    for (const p of st.playlists || []) p.video_ids = (p.video_ids || []).filter(id => !gone.has(id));
    ctx.ok(res, undefined, { message: 'Channel deleted' });
  });

  // ---- albums ---------------------------------------------------------------------------
  // video_status: 1 when the album holds video `videoId` (the move sheet marks it).
  function albumJson(a, videoId) {
    const first = a.video_ids.map(id => ctx.byId('videos', id)).find(Boolean);
    return {
      album_id: a.id, album_name: a.name, album_poster: first ? first.poster || '' : '',
      video_count: a.video_ids.length, video_status: a.video_ids.includes(num(videoId)) ? 1 : 0,
    };
  }
  const albumsOf = c => st.albums.filter(a => a.channel_id === c.id);
  // A channel video sits in at most one album of its channel.
  function putInAlbum(a, videoId) {
    for (const o of st.albums) if (o.channel_id === a.channel_id) o.video_ids = o.video_ids.filter(id => id !== videoId);
    a.video_ids.push(videoId);
  }

  app.post('/api/get_created_album', (req, res) => {
    const c = channelOf(req.body.channel_id);
    if (!c) return ctx.fail(res, 'Channel not found');
    ctx.ok(res, page(albumsOf(c), req.body.page).map(a => albumJson(a)));
  });

  app.post('/api/get_album', (req, res) => {
    const c = channelOf(req.body.channel_id);
    if (!c) return ctx.fail(res, 'Channel not found');
    ctx.ok(res, albumsOf(c).map(a => albumJson(a, req.body.video_id)));
  });

  app.post('/api/create_album', (req, res) => {
    const c = channelOf(req.body.channel_id);
    if (!c) return ctx.fail(res, 'Channel not found');
    if (!canManage(c, req.body.user_id)) return ctx.fail(res, 'You cannot add albums to this channel');
    const name = String(req.body.album_name || '').trim();
    if (!name) return ctx.fail(res, 'The album name is required');
    const a = { id: ctx.nextId('albums'), channel_id: c.id, name, video_ids: [] };
    st.albums.push(a);
    const v = ctx.byId('videos', req.body.video_id);
    if (v && v.channel_id === c.id) putInAlbum(a, v.id);
    ctx.ok(res, undefined, { message: 'Album created' });
  });

  // The album and its channel, when user `uid` may manage it, else null.
  const managed = (albumId, uid) => {
    const a = ctx.byId('albums', albumId);
    const c = a && channelOf(a.channel_id);
    return c && canManage(c, uid) ? a : null;
  };

  app.post('/api/get_album_detail', (req, res) => {
    const a = ctx.byId('albums', req.body.album_id);
    if (!a) return ctx.fail(res, 'Album not found');
    const viewer = user(req.body.user_id);
    const videos = a.video_ids.map(id => ctx.byId('videos', id)).filter(v => v && published(v));
    ctx.ok(res, { album: albumJson(a), album_videos: page(videos, req.body.page).map(v => ctx.videoJson(v, viewer)) });
  });

  app.post('/api/edit_album', (req, res) => {
    const me = ctx.userFromReq(req);
    const a = me && managed(req.body.album_id, me.id);
    if (!a) return ctx.fail(res, 'You cannot rename this album');
    const name = String(req.body.album_name || '').trim();
    if (!name) return ctx.fail(res, 'The album name is required');
    a.name = name;
    ctx.ok(res, undefined, { message: 'Album renamed' });
  });

  app.post('/api/destroy_album', (req, res) => {
    const me = ctx.userFromReq(req);
    const a = me && managed(req.body.album_id, me.id);
    if (!a) return ctx.fail(res, 'You cannot delete this album');
    st.albums = st.albums.filter(o => o.id !== a.id);
    ctx.ok(res, undefined, { message: 'Album deleted' });
  });

  app.post('/api/remove_album', (req, res) => {
    const a = managed(req.body.album_id, req.body.user_id);
    if (!a) return ctx.fail(res, 'You cannot change this album');
    const vid = num(req.body.video_id);
    if (!a.video_ids.includes(vid)) return ctx.fail(res, 'The video is not in this album');
    a.video_ids = a.video_ids.filter(id => id !== vid);
    ctx.ok(res, undefined, { message: 'Removed from album' });
  });

  app.post('/api/move_album', (req, res) => {
    const a = managed(req.body.album_id, req.body.user_id);
    if (!a || a.channel_id !== num(req.body.channel_id)) return ctx.fail(res, 'You cannot change this album');
    const v = ctx.byId('videos', req.body.video_id);
    if (!v || v.channel_id !== a.channel_id) return ctx.fail(res, 'The video is not in this channel');
    putInAlbum(a, v.id);
    ctx.ok(res, undefined, { message: 'Moved to ' + a.name });
  });

  // ---- admins (the owner is never listed among them) -------------------------------------
  const adminJson = u => ({ name: u.name, user_id: u.id, profile_photo: u.profile_photo || '' });
  const adminsOf = c => st.admins.filter(a => a.channel_id === c.id).map(a => user(a.user_id)).filter(Boolean).map(adminJson);

  app.post('/api/get_channel_admins', (req, res) => {
    const me = ctx.userFromReq(req);
    const c = channelOf(req.body.channel_id);
    if (!c) return ctx.fail(res, 'Channel not found');
    if (!me || !canManage(c, me.id)) return ctx.fail(res, 'Please log in again');
    ctx.ok(res, adminsOf(c));
  });

  // Users whose name or email holds the keyword, less the channel's owner and already_user[].
  app.post('/api/customer_list', ctx.upload.none(), (req, res) => {
    const me = ctx.userFromReq(req);
    const c = channelOf(req.body.channel_id);
    if (!me || !c) return ctx.fail(res, 'Please log in again');
    const kw = String(req.body.keyword || '').trim().toLowerCase();
    const skip = new Set(ids(req.body, 'already_user').concat([c.owner_id]));
    const found = kw ? st.users.filter(u => !skip.has(u.id) &&
      (u.name.toLowerCase().includes(kw) || String(u.email || '').toLowerCase().includes(kw))) : [];
    ctx.ok(res, found.map(adminJson));
  });

  // admin[]: the whole set that should remain (the app puts the requester first).
  app.post('/api/add_channel_admin', (req, res) => {
    const me = ctx.userFromReq(req);
    const c = channelOf(req.body.channel_id);
    if (!c) return ctx.fail(res, 'Channel not found');
    if (!me || !isOwner(c, me.id)) return ctx.fail(res, 'Only the owner can change the admins');
    const wanted = [...new Set(ids(req.body, 'admin'))].filter(id => id !== c.owner_id && user(id));
    st.admins = st.admins.filter(a => a.channel_id !== c.id).concat(wanted.map(id => ({ channel_id: c.id, user_id: id })));
    ctx.ok(res, adminsOf(c), { message: 'Admins saved' });
  });

  // ---- a user's channels and subscriptions ----------------------------------------------
  app.post('/api/my_channel_list', (req, res) => {
    const u = user(req.body.user_id);
    if (!u) return ctx.fail(res, 'User not found');
    const own = st.channels.filter(c => c.owner_id === u.id || isAdmin(c, u.id));
    ctx.ok(res, own.map(c => ctx.channelJson(c, u)));
  });

  // login_user_id: the viewer whose subscribe state each row shows.
  app.post('/api/my_subscribed_channels', (req, res) => {
    const u = user(req.body.user_id);
    if (!u) return ctx.fail(res, 'User not found');
    const viewer = user(req.body.login_user_id);
    const list = st.subscriptions.filter(s => s.user_id === u.id).map(s => channelOf(s.channel_id)).filter(Boolean);
    ctx.ok(res, page(list, req.body.page).map(c => ctx.channelJson(c, viewer)));
  });
};
