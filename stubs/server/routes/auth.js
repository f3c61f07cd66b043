// Account endpoints: sign up and its code, log in (and the code of an unverified account), Facebook
// log in, the reset code and new password, log out, the profile update with its photos, feedback,
// and the terms page (SITE_DOMAIN + "terms"). Answers use the keys of LoginResponse, SignUpResponse,
// UserRegisterResponse, FbLoginResponse, ForgotPasswordResponse, LogoutResponse,
// UserProfileResponse.EditUserProfileResponse and SendFeedbackResponse.
// Codes are 6 digits, one per user and purpose, printed to the log so a person can type them.
'use strict';
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

module.exports = (app, ctx) => {
  const { state } = ctx;
  state.users = state.users || [];
  state.verify_codes = state.verify_codes || []; // {user_id, purpose: register|login|reset, code, created_at}
  state.feedbacks = state.feedbacks || []; // {id, user_id (0: guest), description, image, created_at}

  const now = () => new Date().toISOString().replace('T', ' ').substr(0, 19);
  const text = v => (v === undefined || v === null ? '' : String(v)).trim();
  const emailOk = e => /^[^\s@]+@[^\s@]+\.[^\s@]+$/.test(e);
  const byEmail = e => state.users.find(u => String(u.email || '').toLowerCase() === e.toLowerCase()) || null;
  // Seed users carry no `verified` flag and count as verified.
  const verified = u => u.verified !== false;
  const hash = p => 'sha256:' + crypto.createHash('sha256').update(p).digest('hex');
  const passwordOk = (u, p) => !!p && (u.password === hash(p) || u.password === p);

  function newCode(user, purpose) {
    state.verify_codes = state.verify_codes.filter(c => !(c.user_id === user.id && c.purpose === purpose));
    const code = String(crypto.randomInt(100000, 1000000));
    state.verify_codes.push({ user_id: user.id, purpose, code, created_at: now() });
    console.log('[auth] %s code for %s (user %d): %s', purpose, user.email, user.id, code);
    return code;
  }
  // True (and the code is used up) when `code` is the user's code for one of `purposes`.
  function takeCode(user, purposes, code) {
    const i = state.verify_codes.findIndex(c => c.user_id === user.id && purposes.includes(c.purpose) && c.code === text(code));
    if (i < 0) return false;
    state.verify_codes.splice(i, 1);
    return true;
  }
  // A logged-in answer: the user with a fresh token (TayUserVO keys).
  function loggedIn(res, user, message) {
    ctx.ok(res, ctx.userJson(user, { token: ctx.issueToken(user.id) }), { message });
  }
  // Moves an uploaded file to runtime/images/<dir>/ (served under /storage/) and returns the path
  // the app appends to IMAGE_URL.
  function keepImage(file, dir, stem) {
    if (!file) return null;
    const ext = (path.extname(file.originalname || '') || '.png').toLowerCase();
    const rel = `/${dir}/${stem}_${Date.now()}${ext}`;
    const dest = path.join(ctx.RUNTIME, 'images', rel);
    fs.mkdirSync(path.dirname(dest), { recursive: true });
    fs.renameSync(file.path, dest);
    return rel;
  }
  const fileOf = (req, name) => (req.files && req.files[name] && req.files[name][0]) || null;

  // AuthModel.onRegister: name, email, password, files profile_image and cover_image. The app
  // checks the status "Sucessful" (spelled so) and reads customer_id.
  app.post('/api/auth/customer_register',
    ctx.upload.fields([{ name: 'profile_image', maxCount: 1 }, { name: 'cover_image', maxCount: 1 }]), (req, res) => {
      const name = text(req.body.name);
      const email = text(req.body.email);
      const password = req.body.password || '';
      if (!name || !emailOk(email) || !password) return ctx.fail(res, 'A name, a valid email and a password are needed.');
      if (byEmail(email)) return ctx.fail(res, 'The email has already been taken.');
      const user = {
        id: ctx.nextId('users'), name, email, password: hash(password), phone: '', dob: '', address: '',
        profile_photo: '', cover_photo: '', status: 'customer', trusted: 'notrust', verified: false,
      };
      user.profile_photo = keepImage(fileOf(req, 'profile_image'), 'profiles', 'u' + user.id) || '';
      user.cover_photo = keepImage(fileOf(req, 'cover_image'), 'covers', 'u' + user.id) || '';
      state.users.push(user);
      newCode(user, 'register');
      res.json({ status: 'Sucessful', message: 'Enter the code sent to ' + email + '.', customer_id: user.id });
    });

  // AuthModel.verifyRegister: user_id, verify_code. On failure the app shows the status itself.
  app.post('/api/auth/verify_register', (req, res) => {
    const user = ctx.byId('users', req.body.user_id);
    if (!user) return res.json({ status: 'no such account' });
    if (!takeCode(user, ['register', 'login'], req.body.verify_code)) return res.json({ status: 'wrong code' });
    user.verified = true;
    loggedIn(res, user, 'Your account is verified.');
  });

  // AuthModel.onLogin: email, password. An unverified account gets a new code and "unverified".
  app.post('/api/auth/customer_login', (req, res) => {
    const user = byEmail(text(req.body.email));
    if (!user || !passwordOk(user, req.body.password)) return ctx.fail(res, 'Wrong email or password.');
    if (!verified(user)) {
      newCode(user, 'login');
      return res.json({ status: 'unverified', message: 'Your account is not verified yet. Enter the code sent to ' + user.email + '.' });
    }
    loggedIn(res, user, 'Welcome back, ' + user.name + '.');
  });

  // AuthModel.verifyLogin: email, password, verify_code.
  app.post('/api/auth/verify_login', (req, res) => {
    const user = byEmail(text(req.body.email));
    if (!user || !passwordOk(user, req.body.password)) return ctx.fail(res, 'Wrong email or password.');
    if (!takeCode(user, ['login', 'register'], req.body.verify_code)) return ctx.fail(res, 'The code is wrong.');
    user.verified = true;
    loggedIn(res, user, 'Your account is verified.');
  });

  // AuthModel.onFbLogin: facebook_id, name, email, profile_photo. The Facebook id finds the
  // account; else the email links an existing one; else a verified account is made.
  app.post('/api/auth/facebook_login', (req, res) => {
    const fbId = text(req.body.facebook_id);
    const email = text(req.body.email);
    const name = text(req.body.name);
    if (!fbId) return ctx.fail(res, 'Facebook did not give an account id.');
    let user = state.users.find(u => u.facebook_id === fbId) || (email && byEmail(email));
    if (!user) {
      if (!name || !emailOk(email)) return ctx.fail(res, 'Facebook did not give a name and a valid email.');
      user = {
        id: ctx.nextId('users'), name, email, password: '', phone: '', dob: '', address: '',
        profile_photo: text(req.body.profile_photo), cover_photo: '', status: 'customer', trusted: 'notrust',
      };
      state.users.push(user);
    }
    user.facebook_id = fbId;
    user.verified = true;
    loggedIn(res, user, 'Welcome, ' + user.name + '.');
  });

  // AuthModel.getForgotPassword: email. On failure the app shows the status itself.
  app.post('/api/auth/forget_password', (req, res) => {
    const user = byEmail(text(req.body.email));
    if (!user) return res.json({ status: 'no account with this email' });
    newCode(user, 'reset');
    res.json({ status: 'success', message: 'A reset code was sent to ' + user.email + '.' });
  });

  // AuthModel.loadResetPassword: email, token (the reset code), password. Logs the user in.
  app.post('/api/auth/update_password', (req, res) => {
    const user = byEmail(text(req.body.email));
    const password = req.body.password || '';
    if (!user) return ctx.fail(res, 'No account with this email.');
    if (!password) return ctx.fail(res, 'A new password is needed.');
    if (!takeCode(user, ['reset'], req.body.token)) return ctx.fail(res, 'The reset code is wrong.');
    user.password = hash(password);
    user.verified = true; // the code reached the owner of the email
    loggedIn(res, user, 'Your password is changed.');
  });

  // AuthModel.logoutUser: token. The token stops working; one the server no longer knows (after a
  // restart) is already logged out, so that answers "success" too and the app can forget it.
  app.post('/api/auth/customer_logout', (req, res) => {
    const token = text(req.body.token);
    if (!token) return ctx.fail(res, 'Not logged in.');
    const user = ctx.userFromReq(req);
    ctx.revokeToken(token);
    console.log('[auth] logout %s', user ? 'user ' + user.id : 'of an unknown token');
    ctx.ok(res);
  });

  // UserModel.editProfile: user_id, user_name, files user_profile and cover_photo, user_email,
  // user_add, user_dob (M/d/yyyy, "" unless picked again), token, user_phone. An empty dob or phone
  // keeps the stored one. The answer carries the token, since the app stores the returned user.
  app.post('/api/customer_profile_update',
    ctx.upload.fields([{ name: 'user_profile', maxCount: 1 }, { name: 'cover_photo', maxCount: 1 }]), (req, res) => {
      const user = ctx.userFromReq(req);
      if (!user) return ctx.fail(res, 'Please log in.', 401);
      if (String(user.id) !== text(req.body.user_id)) return ctx.fail(res, 'You can only edit your own profile.', 403);
      const name = text(req.body.user_name);
      const email = text(req.body.user_email);
      if (!name) return ctx.fail(res, 'A name is needed.');
      if (email && !emailOk(email)) return ctx.fail(res, 'The email is not valid.');
      const other = email && byEmail(email);
      if (other && other.id !== user.id) return ctx.fail(res, 'The email has already been taken.');
      user.name = name;
      if (email) user.email = email;
      user.address = text(req.body.user_add);
      const dob = text(req.body.user_dob);
      const mdy = /^(\d{1,2})\/(\d{1,2})\/(\d{4})$/.exec(dob);
      if (mdy) user.dob = `${mdy[3]}-${mdy[1].padStart(2, '0')}-${mdy[2].padStart(2, '0')}`;
      else if (dob) user.dob = dob;
      if (text(req.body.user_phone)) user.phone = text(req.body.user_phone);
      user.profile_photo = keepImage(fileOf(req, 'user_profile'), 'profiles', 'u' + user.id) || user.profile_photo;
      user.cover_photo = keepImage(fileOf(req, 'cover_photo'), 'covers', 'u' + user.id) || user.cover_photo;
      ctx.ok(res, ctx.userJson(user, { token: text(req.body.token) }), { message: 'Your profile is updated.' });
    });

  // TayModel.sendFeedback: token (empty for a guest), description, user_id, file image.
  app.post('/api/send_feedback', ctx.upload.single('image'), (req, res) => {
    const token = text(req.body.token);
    const user = ctx.userFromReq(req);
    if (token && !user) return ctx.fail(res, 'Please log in again.', 401);
    if (user && text(req.body.user_id) && text(req.body.user_id) !== String(user.id)) return ctx.fail(res, 'Wrong user.', 403);
    const description = text(req.body.description);
    if (!description) return ctx.fail(res, 'Please write your feedback.');
    const id = ctx.nextId('feedbacks');
    const image = keepImage(req.file, 'feedback', 'f' + id) || '';
    state.feedbacks.push({ id, user_id: user ? user.id : 0, description, image, created_at: now() });
    console.log('[auth] feedback %d from %s', id, user ? 'user ' + user.id : 'a guest');
    ctx.ok(res, undefined, { message: 'Thank you for your feedback (#' + id + ').' });
  });

  // TermsAndConditionsActivity loads SITE_DOMAIN + "terms" (SITE_DOMAIN is this server's root).
  app.get('/terms', (req, res) => {
    const site = ctx.baseUrl(req);
    res.type('html').send(`<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Terms and Conditions</title></head>
<body>
<h1>Terms and Conditions</h1>
<p>These terms apply to the Tay app and to ${site}.</p>
<h2>1. Your account</h2>
<p>Keep your password to yourself. You are responsible for what is posted from your account.</p>
<h2>2. Your videos</h2>
<p>Upload only videos and pictures that you made or may share. We remove what breaks the law or these terms.</p>
<h2>3. Downloads</h2>
<p>Downloaded videos are for watching in the app only.</p>
<h2>4. Changes</h2>
<p>We may change these terms; the page shows the current version.</p>
</body></html>
`);
  });
};
